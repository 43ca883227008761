/*
 * Reads the seller's deduct pay rate from a response as a Long: the body is logged, a non-zero
 * code is logged and thrown as IllegalStateException, and otherwise data is returned.
 */
package com.cynelix.core.bigfans

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * [Function]: 解析主播抵扣率响应
 */
internal object SellerDeductPayRateMapper : Function<ResponseBody, Long> {

    override fun apply(value: ResponseBody): Long {
        return parseDeductPayRate(value)
    }

    private fun parseDeductPayRate(resp: ResponseBody): Long {
        val json = resp.string()
        LogHelper.logVerbose(BigFansCoreImpl.logTag, "queryLiveRoomDeductPayRateBySeller $json")
        val obj = JSONObject(json)
        val code = obj.optInt("code")
        val msg  = obj.optString("message")
        if (code != 0) {
            LogHelper.logVerbose(BigFansCoreImpl.logTag, "queryLiveRoomDeductPayRateBySeller error $msg")
            throw IllegalStateException(msg)
        }

       // optLong returns 0 when data is missing or not numeric, so 0 can also mean absent.
       return obj.optLong("data")
    }
}
