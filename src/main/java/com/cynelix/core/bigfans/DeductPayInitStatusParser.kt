/*
 * Turns a raw HTTP response into the boolean "data" flag, either called directly or as an RxJava
 * mapping step through apply. The body is read and logged, then parsed as JSON, and a nonzero
 * "code" throws with the server's "message" as its text.
 */
package com.cynelix.core.bigfans

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

internal object DeductPayInitStatusParser : Function<ResponseBody, Boolean> {
    override fun apply(t: ResponseBody): Boolean {
        return parseDeductPayInitStatus(t)
    }
	
	/**
     * 解析响应中的 data，code 非 0 时抛出异常
     */
    fun parseDeductPayInitStatus(response: ResponseBody): Boolean {
        // OkHttp lets a body be read only once, so this parser must be the only reader of the
        // response.
        val responseStr = response.string()
        LogHelper.logVerbose(BigFansCoreImpl.logTag, "queryGoldenDeductPayInitStatus $responseStr")

        val data = JSONObject(responseStr)
        val code = data.optInt("code")
        val message = data.optString("message")

        if (code != 0) {
            LogHelper.logVerbose(
                BigFansCoreImpl.logTag,
                "queryGoldenDeductPayInitStatus error $message"
            )
            throw IllegalStateException(message)
        }
        // optBoolean gives false when "data" is missing or cannot be read as a boolean, so false
        // covers both "not initialised" and "no value".
        return data.optBoolean("data")
    }
}
