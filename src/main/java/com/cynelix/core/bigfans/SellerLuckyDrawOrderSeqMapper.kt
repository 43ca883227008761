/*
 * Pulls only orderSeq out of the seller lucky draw list response and ignores the rest of data. The
 * body is logged, and a non-zero code is logged and thrown as IllegalStateException.
 */
package com.cynelix.core.bigfans

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * [Function]: 解析查询主播端抽奖列表响应，解析出orderSeq
 */
internal object SellerLuckyDrawOrderSeqMapper : Function<ResponseBody, String> {

    override fun apply(value: ResponseBody): String {
        return parseSellerOrderSeq(value)
    }

    private fun parseSellerOrderSeq(resp: ResponseBody): String {
        val json = resp.string()
        LogHelper.logVerbose(BigFansCoreImpl.logTag, "getGoldenLuckyDrawListBySeller $json")
        val obj = JSONObject(json)
        val code = obj.optInt("code")
        val msg  = obj.optString("message")
        if (code != 0) {
            LogHelper.logVerbose(BigFansCoreImpl.logTag, "getGoldenLuckyDrawListBySeller error $msg")
            throw IllegalStateException(msg)
        }

        val data = obj.optJSONObject("data")
        // optString also returns a numeric orderSeq as text, for example 1024 becomes "1024".
        return data.optString("orderSeq")
    }
}
