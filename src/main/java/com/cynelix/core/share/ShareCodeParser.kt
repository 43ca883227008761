/*
 * Turns a share code response body into its shareCode string, and raises an error when the server
 * reports a failure.
 */
package com.cynelix.core.share

import com.yy.common.mLog.LogHelper

import io.reactivex.functions.Function

import okhttp3.ResponseBody

import org.json.JSONObject

object ShareCodeParser : Function<ResponseBody, String> {

    /**
     * {"code":0,"msg":"成功","data":{"shareCode":""}}
     */
    override fun apply(it: ResponseBody): String {
        val value = it.string()
        LogHelper.logVerbose("ShareCore", "requestShareCode $value")
        val json = JSONObject(value)
        val ret = json.optInt("code")
        val msg = json.optString("msg")
        // A missing code reads as 0 through optInt, so only an explicit nonzero code fails. The
        // thrown exception reaches subscribers as onError.
        if (ret != 0) {
            LogHelper.logInfo("ShareCore", "requestShareCode ERROR")
            val error = if (msg.isNullOrBlank()) {
                "请求分享码失败"
            } else {
                msg
            }
            throw IllegalAccessException(error)
        }
        // A missing data object throws, while a missing shareCode yields an empty string.
        return json.getJSONObject("data").optString("shareCode", "")
    }

}
