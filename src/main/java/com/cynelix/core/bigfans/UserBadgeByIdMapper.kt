/*
 * Parses the audience badge looked up by user id into a UserBadgeInfo through JsonParser. The body
 * is logged first, and a non-zero code is logged and thrown as IllegalStateException with the
 * server message.
 */
package com.cynelix.core.bigfans

import com.cynelix.core.bigfans.model.UserBadgeInfo
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * [Function]: 解析通过userId查询观众端粉丝团徽章
 */
internal object UserBadgeByIdMapper : Function<ResponseBody, UserBadgeInfo> {

    override fun apply(value: ResponseBody): UserBadgeInfo {
        return parseUserBadgeById(value)
    }

    private fun parseUserBadgeById(resp: ResponseBody): UserBadgeInfo {
        val json = resp.string()
        LogHelper.logVerbose(BigFansCoreImpl.logTag, "getBadgeByUserId $json")
        val obj = JSONObject(json)
        val code = obj.optInt("code")
        val msg  = obj.optString("message")
        if (code != 0) {
            LogHelper.logVerbose(BigFansCoreImpl.logTag, "getBadgeByUserId error $msg")
            throw IllegalStateException(msg)
        }
        // Blank name or url values pass through unchanged; this mapper does not filter the decoded
        // badge.
        val data = obj.optJSONObject("data").toString()
        return JsonParser.fromJson(data, UserBadgeInfo::class.java)
    }
}
