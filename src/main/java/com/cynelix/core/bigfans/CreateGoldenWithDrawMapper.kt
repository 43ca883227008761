/*
 * Reads a withdraw-creation response and returns its data field as a string, or throws
 * IllegalStateException with the server message when code is non-zero.
 */
package com.cynelix.core.bigfans

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * [Function]: 解析创建泪滴提现请求响应
 */
internal object CreateGoldenWithDrawMapper : Function<ResponseBody, String> {

    override fun apply(value: ResponseBody): String {
        return parseCreateWithDrawOrderId(value)
    }

    private fun parseCreateWithDrawOrderId(resp: ResponseBody): String {
        val json = resp.string()
        LogHelper.logVerbose(BigFansCoreImpl.logTag, "createGoldenWithDraw resp $json")
        val obj = JSONObject(json)
        val code = obj.optInt("code")
        val msg  = obj.optString("message")
        // A missing code reads as 0 and counts as success; the failure text is the message field,
        // empty when absent.
        if (code != 0) {
            throw IllegalStateException(msg)
        }

        // Absent data becomes "0".
        return obj.optString("data", "0")
    }
}
