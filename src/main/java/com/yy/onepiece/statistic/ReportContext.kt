/*
 * Holds two sets of reporting context, page, module and recommend token, one for inside a channel
 * and one for outside. The current-state getters pick a set by the channel state at the moment
 * they are read. getReportContext serializes the chosen set as JSON, along with the entry source
 * and search token from StatisticReporter.
 */
package com.yy.onepiece.statistic

import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.ChannelState
import com.cynelix.core.channel.IChannelCore
import com.yy.common.mLog.LogHelper
import com.yy.common.util.toIntOrZero
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject

object ReportContext {
    @JvmStatic
    var pageId: String? = ""
    @JvmStatic
    var moduleId: String? = ""
    @JvmStatic
    var recommendToken: String? = ""

    @JvmStatic
    var pageIdOutChannel: String? = ""
    @JvmStatic
    var moduleIdOutChannel: String? = ""
    @JvmStatic
    var recommendTokenOutChannel: String? = ""

    /**
     * The set is chosen again on every read, so it follows channel changes without being reset.
     */
    @JvmStatic
    val currentPageId: String?
        get() = if (isInChannel) pageId else pageIdOutChannel

    @JvmStatic
    val currentModuleId: String?
        get() = if (isInChannel) moduleId else moduleIdOutChannel

    @JvmStatic
    val currentRecommendToken: String?
        get() = if (isInChannel) recommendToken else recommendTokenOutChannel

    @JvmStatic
    fun getReportContext(): String {
        try {
            val jsonObject = JSONObject()
            // If the id is null, the safe call passes null to put, which in org.json removes the
            // key, so the key is left out of the JSON.
            jsonObject.put("pageId", currentPageId?.toIntOrZero())
            jsonObject.put("moduleId", currentModuleId?.toIntOrZero())
            jsonObject.put("recommendToken", currentRecommendToken)
            jsonObject.put("enterSource", StatisticReporter.categoryId)
            jsonObject.put("searchToken", StatisticReporter.extraInfo)
            return jsonObject.toString()
        } catch (e: JSONException) {
            LogHelper.logInfo("ReportContext", "getReportContext error! $e")
            // Logs the error and returns an empty string instead of throwing.
            return ""
        }
    }

    /**
     * Every state other than In_Channel, including transitional ones, counts as outside the
     * channel.
     */
    private val isInChannel: Boolean
        get() {
            val core: IChannelCore = ChannelCore.getInstance()
            return core.getChannelState() == ChannelState.In_Channel
        }
}
