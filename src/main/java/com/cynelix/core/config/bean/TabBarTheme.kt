/*
 * Parses a tab-bar theme JSON into a switch, colors, text size, seven per-tab icon entries and a
 * checked/unchecked text color selector. The secondary constructor does all parsing inside one
 * try. A failure stops at that step and leaves the remaining fields at their defaults.
 */
package com.cynelix.core.config.bean

import android.content.res.ColorStateList
import android.graphics.Color
import com.yy.common.mLog.LogHelper
import org.json.JSONObject

class TabBarTheme() {
    companion object {
        private var logTag = "TabBarThemeInfo"
        private const val RETRY_COUNT = 3
        private const val DELAY_MS = 5000L

        /**
         * 生成选中/未选中两态的颜色selector
         */
        fun createColorStateList(normalColor: Int, pressColor: Int): ColorStateList {
            // ColorStateList pairs colors[i] with states[i] and uses the first state set that
            // matches. So a checked view gets pressColor, and any unchecked view gets normalColor.
            val colors = intArrayOf(pressColor, normalColor)
            val states = arrayOfNulls<IntArray>(2)
            states[0] = intArrayOf(android.R.attr.state_checked) //选中状态
            states[1] = intArrayOf(-android.R.attr.state_checked) //未选中状态
            return ColorStateList(states, colors)
        }
    }

    private var open = false //配置开关
    private var barTintColor = ""
    private var textColor = ""
    private var textColorPress = ""
    private var textSize = 0
    private var topItem: TabBarIconInfo? = null
    private var marketItem: TabBarIconInfo? = null
    private var babyItem: TabBarIconInfo? = null
    private var categoryItem: TabBarIconInfo? = null
    private var chatItem: TabBarIconInfo? = null
    private var aboutMeItem: TabBarIconInfo? = null
    private var sellerAboutMeItem: TabBarIconInfo? = null
    private var colorStates: ColorStateList? = null

    /**
     * The no-argument constructor leaves every field at its default, and only this one reads JSON.
     */
    constructor(json: String): this() {
        try {
            val data = JSONObject(json)
            // Missing keys give false here, 0 for textSize and empty strings for the colors.
            open = data.optBoolean("open")
            barTintColor = data.optString("barTintColor")
            textColor = data.optString("textColor")
            textColorPress = data.optString("textColorPress")
            textSize = data.optInt("textSize")

            // optString hands over the nested object's JSON text for TabBarIconInfo to parse
            // again. A missing key passes an empty string, which TabBarIconInfo logs and keeps
            // empty.
            topItem = TabBarIconInfo(data.optString("topItem"))
            marketItem = TabBarIconInfo(data.optString("marketItem"))
            babyItem = TabBarIconInfo(data.optString("babyItem"))
            categoryItem = TabBarIconInfo(data.optString("categoryItem"))
            chatItem = TabBarIconInfo(data.optString("chatItem"))
            aboutMeItem = TabBarIconInfo(data.optString("aboutMeItem"))
            // Unlike the other items, this key is written in snake_case.
            sellerAboutMeItem = TabBarIconInfo(data.optString("seller_aboutMeItem"))
            // Color.parseColor throws on an empty or malformed value such as a missing textColor.
            // The catch then leaves colorStates null, while all fields above stay set.
            colorStates = createColorStateList(Color.parseColor(textColor), Color.parseColor(textColorPress))
        } catch (e: Exception) {
            LogHelper.logError(logTag, "constructor", e)
        }
    }
}
