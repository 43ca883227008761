package com.cynelix.core.bigfans

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * [Function]: 解析观众领取抽奖奖品响应，返回奖品订单号
 */
internal object LuckyDrawAwardParser : Function<ResponseBody, String> {

    override fun apply(value: ResponseBody): String {
        val json = value.string()
        LogHelper.logVerbose(BigFansCoreImpl.logTag, "buyerGetLuckyDrawAward resp $json")
        val obj = JSONObject(json)
        if (obj.optInt("code") != 0) {
            throw IllegalStateException(obj.optString("message"))
        }
        return obj.optString("data")
    }
}
