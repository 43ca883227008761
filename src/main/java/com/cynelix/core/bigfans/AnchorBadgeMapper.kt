/*
 * Turns an anchor badge response body into an AnchorBadgeInfo: apply reads and logs the text,
 * rejects any non-zero code, and hands the data object to JsonParser. The thrown
 * IllegalStateException carries the server message as its text.
 */
package com.cynelix.core.bigfans

import com.cynelix.core.bigfans.model.AnchorBadgeInfo
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * [Function]: 解析主播端粉丝团徽章信息
 */
internal object AnchorBadgeMapper : Function<ResponseBody, AnchorBadgeInfo> {

    override fun apply(value: ResponseBody): AnchorBadgeInfo {
        return parseAnchorBadge(value)
    }

    private fun parseAnchorBadge(resp: ResponseBody): AnchorBadgeInfo {
        val json = resp.string()
        LogHelper.logVerbose(BigFansCoreImpl.logTag, "getBadgeByAnchor $json")
        val obj = JSONObject(json)
        // optInt yields 0 when code is missing, so a body without a code passes as success.
        val code = obj.optInt("code")
        val msg  = obj.optString("message")
        if (code != 0) {
            LogHelper.logVerbose(BigFansCoreImpl.logTag, "getBadgeByAnchor error $msg")
            throw IllegalStateException(msg)
        }
        val data = obj.optJSONObject("data").toString()
        return JsonParser.fromJson(data, AnchorBadgeInfo::class.java)
    }
}
