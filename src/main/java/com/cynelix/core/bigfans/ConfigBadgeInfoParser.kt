/*
 * Reads the badge configuration reply into a ConfigBadgeInfo. The body is logged and parsed, and a
 * nonzero code is thrown as IllegalStateException. Otherwise the "data" object is converted by
 * JsonParser.
 */
package com.cynelix.core.bigfans

import com.cynelix.core.bigfans.model.ConfigBadgeInfo
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

object ConfigBadgeInfoParser : Function<ResponseBody, ConfigBadgeInfo> {

    @Throws(JSONException::class)
    override fun apply(t: ResponseBody): ConfigBadgeInfo {
        val resp = t.string()
        LogHelper.logVerbose(BigFansCoreImpl.logTag, "getBadgeConfig " + resp)
        val obj = JSONObject(resp)
        // http协议状态
        val code = obj.optInt("code")
        val msg = obj.optString("message")
        if (code != 0) {
            // The failure is logged before the throw, so the server message reaches the log as
            // well as the exception.
            LogHelper.logVerbose(BigFansCoreImpl.logTag, "getBadgeConfig error $msg")
            throw IllegalStateException(msg)
        }

        val data = obj.optJSONObject("data")
        return JsonParser.fromJson(data.toString(), ConfigBadgeInfo::class.java)
    }

}
