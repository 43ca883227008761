/*
 * Returns the seller income rate carried in data as a Long, after logging the body; a non-zero
 * code is logged and thrown as IllegalStateException with the server message.
 */
package com.cynelix.core.bigfans

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * [Function]: 解析主播泪滴收益比例响应
 */
internal object SellerGoldenIncomeRateMapper : Function<ResponseBody, Long> {

    override fun apply(value: ResponseBody): Long {
        return parseGoldenIncomeRate(value)
    }

    private fun parseGoldenIncomeRate(resp: ResponseBody): Long {
        val json = resp.string()
        LogHelper.logVerbose(BigFansCoreImpl.logTag, "querySellerGoldenIncomeRate $json")
        val obj = JSONObject(json)
        val code = obj.optInt("code")
        val msg  = obj.optString("message")
        if (code != 0) {
            LogHelper.logVerbose(BigFansCoreImpl.logTag, "querySellerGoldenIncomeRate error $msg")
            throw IllegalStateException(msg)
        }

        // A missing or non-numeric data gives 0, the same value as a real zero rate.
        return obj.optLong("data")
    }
}
