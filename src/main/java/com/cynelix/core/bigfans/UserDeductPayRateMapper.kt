/*
 * Reads the user-side deduct pay rate from a response as a Long, logging the body, and turns a
 * non-zero code into a logged IllegalStateException carrying the message.
 */
package com.cynelix.core.bigfans

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * [Function]: 解析用户抵扣率响应
 */
internal object UserDeductPayRateMapper : Function<ResponseBody, Long> {

    override fun apply(value: ResponseBody): Long {
        return parseDeductPayRate(value)
    }

    private fun parseDeductPayRate(resp: ResponseBody): Long {
        val json = resp.string()
        LogHelper.logVerbose(BigFansCoreImpl.logTag, "queryLiveRoomDeductPayRateByUser $json")
        val obj = JSONObject(json)
        val code = obj.optInt("code")
        val msg  = obj.optString("message")
        if (code != 0) {
            LogHelper.logVerbose(BigFansCoreImpl.logTag, "queryLiveRoomDeductPayRateByUser error $msg")
            throw IllegalStateException(msg)
        }

       // optLong yields 0 for a missing or non-numeric data, so 0 does not prove a real rate.
       return obj.optLong("data")
    }
}
