/*
 * Decodes the audience fan badge response into a UserBadgeInfo: the body is read once and logged,
 * any non-zero code is logged and thrown as IllegalStateException, and the data object is parsed
 * by JsonParser.
 */
package com.cynelix.core.bigfans

import com.cynelix.core.bigfans.model.UserBadgeInfo
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * [Function]: 解析观众端粉丝团徽章数据
 */
internal object UserBadgeMapper : Function<ResponseBody, UserBadgeInfo> {

    override fun apply(value: ResponseBody): UserBadgeInfo {
        return parseUserBadge(value)
    }

    private fun parseUserBadge(resp: ResponseBody): UserBadgeInfo {
        val json = resp.string()
        LogHelper.logVerbose(BigFansCoreImpl.logTag, "getBadgeByUser $json")
        val obj = JSONObject(json)
        // A missing code reads as 0, so such a body goes straight to decoding.
        val code = obj.optInt("code")
        val msg  = obj.optString("message")
        if (code != 0) {
            LogHelper.logVerbose(BigFansCoreImpl.logTag, "getBadgeByUser error $msg")
            throw IllegalStateException(msg)
        }
        val data = obj.optJSONObject("data").toString()
        return JsonParser.fromJson(data, UserBadgeInfo::class.java)
    }
}
