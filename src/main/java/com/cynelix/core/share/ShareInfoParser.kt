/*
 * Parses a share material response into RequestShareInfo. When code is nonzero it fails with the
 * server message, or with a default text if that message is blank.
 */
package com.cynelix.core.share

import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser

import io.reactivex.functions.Function

import okhttp3.ResponseBody

import org.json.JSONObject

object ShareInfoParser : Function<ResponseBody, RequestShareInfo> {

    override fun apply(it: ResponseBody): RequestShareInfo {
        val value = it.string()
        LogHelper.logVerbose("ShareCore", "requestShareInfo return value $value")
        val json = JSONObject(value)
        val ret = json.optInt("code")
        val msg = json.optString("msg")
        // As in ShareCodeParser, a missing code counts as success.
        if (ret != 0) {
            LogHelper.logInfo("ShareCore", "requestShareInfo ERROR")
            val error = if (msg.isNullOrBlank()) {
                "请求分享参数失败"
            } else {
                msg
            }
            throw IllegalAccessException(error)
        }
        // Only the data object is handed to JsonParser, so code and msg are not part of the
        // result.
        return JsonParser.fromJson(json.optJSONObject("data").toString(), RequestShareInfo::class.java)
    }
}
