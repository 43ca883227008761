/*
 * Parses a withdraw calculation response into a GoldenWithDrawBean through JsonParser, after
 * logging the raw body under the shared BigFansCoreImpl tag. Non-zero codes are logged with their
 * message and then thrown as IllegalStateException, so no bean is built for a failed request.
 */
package com.cynelix.core.bigfans

import com.cynelix.core.personal.bean.GoldenWithDrawBean
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * [Function]: 解析泪滴提现计算响应
 */
internal object GoldenWithDrawCalculateMapper : Function<ResponseBody, GoldenWithDrawBean> {

    override fun apply(value: ResponseBody): GoldenWithDrawBean {
        return parseWithDrawCalculate(value)
    }

    private fun parseWithDrawCalculate(resp: ResponseBody): GoldenWithDrawBean {
        val json = resp.string()
        LogHelper.logVerbose(BigFansCoreImpl.logTag, "queryWithDrawCalculate $json")
        val obj = JSONObject(json)
        val code = obj.optInt("code")
        val msg  = obj.optString("message")
        if (code != 0) {
            LogHelper.logVerbose(BigFansCoreImpl.logTag, "queryWithDrawCalculate error $msg")
            throw IllegalStateException(msg)
        }
        // The data object is turned back into text because JsonParser takes a JSON string.
        val data = obj.optJSONObject("data").toString()
        return JsonParser.fromJson(data, GoldenWithDrawBean::class.java)
    }
}
