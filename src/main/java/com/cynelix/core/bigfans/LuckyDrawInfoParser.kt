/*
 * Turns a raw HTTP response into a LuckyDrawInfo, either called directly or as an RxJava mapping
 * step through apply. The body is read and logged, then its "code" is checked, and only on success
 * is the "data" object passed to JsonParser.
 */
package com.cynelix.core.bigfans

import com.cynelix.core.bigfans.model.LuckyDrawInfo
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

internal object LuckyDrawInfoParser : Function<ResponseBody, LuckyDrawInfo> {
    override fun apply(t: ResponseBody): LuckyDrawInfo {
        return parseLuckyDrawInfo(t)
    }
	
	/**
     * 解析响应中的 data 为 LuckyDrawInfo，code 非 0 时抛出异常
     */
    fun parseLuckyDrawInfo(response: ResponseBody): LuckyDrawInfo {
        val responseStr = response.string()
        LogHelper.logVerbose(
            BigFansCoreImpl.logTag,
            "queryGoldenLuckyDrawBySeller $responseStr"
        )
        val data = JSONObject(responseStr)
        val code = data.optInt("code")
        val message = data.optString("message")

        // optInt returns 0 when "code" is absent, so a response with no code at all is treated as
        // success.
        if (code != 0) {
            LogHelper.logVerbose(
                BigFansCoreImpl.logTag,
                "queryGoldenLuckyDrawBySeller error $message"
            )
            throw IllegalStateException(message)
        }

        // Only the "data" object is parsed again; "code" and "message" are not part of the
        // returned model.
        return JsonParser.fromJson(
            data.optJSONObject("data").toString(),
            LuckyDrawInfo::class.java
        )
    }
}
