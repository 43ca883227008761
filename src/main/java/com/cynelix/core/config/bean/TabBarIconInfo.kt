/*
 * Parses one tab item's JSON into its title and its normal and pressed 2x icon addresses. Missing
 * keys give empty strings, while unparsable input, including an empty string, is logged and leaves
 * all three empty.
 */
package com.cynelix.core.config.bean

import com.yy.common.mLog.LogHelper
import org.json.JSONObject

class TabBarIconInfo(jsonStr: String) {
    private val logTag = "TabBarIconInfo"
    private var title = ""
    private var iconUrl = ""
    private var iconUrlPress = ""

    init {
        try {
            val json = JSONObject(jsonStr)
            title = json.optString("title")
            iconUrl = json.optString("iconUrl_2x")
            iconUrlPress = json.optString("iconUrlPress_2x")
        } catch (e: Exception) {
            LogHelper.logError(logTag, "constructor", e)
        }
    }
}
