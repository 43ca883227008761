/*
 * Parses the audience-side lucky draw query into a LuckyDrawInfo: the body text is logged, a
 * non-zero code is logged and thrown as IllegalStateException with the message, and otherwise the
 * data object is decoded by JsonParser.
 */
package com.cynelix.core.bigfans

import com.cynelix.core.bigfans.model.LuckyDrawInfo
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * [Function]: 解析观众端查询粉丝抽奖信息响应
 */
internal object LuckyDrawInfoMapper : Function<ResponseBody, LuckyDrawInfo> {

    override fun apply(value: ResponseBody): LuckyDrawInfo {
        return parseLuckyDrawInfo(value)
    }

    private fun parseLuckyDrawInfo(resp: ResponseBody): LuckyDrawInfo {
        // string() reads the whole body and consumes it, so the body cannot be read again
        // afterwards.
        val json = resp.string()
        LogHelper.logVerbose(BigFansCoreImpl.logTag, "queryGoldenLuckyDrawByUser $json")
        val obj = JSONObject(json)
        val code = obj.optInt("code")
        val msg  = obj.optString("message")
        if (code != 0) {
            LogHelper.logVerbose(BigFansCoreImpl.logTag, "queryGoldenLuckyDrawByUser error $msg")
            throw IllegalStateException(msg)
        }

        val data = obj.optJSONObject("data").toString()
        return JsonParser.fromJson(data, LuckyDrawInfo::class.java)
    }
}
