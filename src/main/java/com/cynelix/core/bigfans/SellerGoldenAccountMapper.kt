/*
 * Decodes a seller account response into a GoldenAccountBean with JsonParser. The raw body is
 * logged first; a non-zero code is logged with its message and thrown as IllegalStateException
 * before any decoding happens.
 */
package com.cynelix.core.bigfans

import com.cynelix.core.personal.bean.GoldenAccountBean
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * [Function]: 解析主播泪滴账户响应
 */
internal object SellerGoldenAccountMapper : Function<ResponseBody, GoldenAccountBean> {

    override fun apply(value: ResponseBody): GoldenAccountBean {
        return parseGoldenAccount(value)
    }

    private fun parseGoldenAccount(resp: ResponseBody): GoldenAccountBean {
        val json = resp.string()
        LogHelper.logVerbose(BigFansCoreImpl.logTag, "querySellerGoldenAccount $json")
        val obj = JSONObject(json)
        val code = obj.optInt("code")
        val msg  = obj.optString("message")
        if (code != 0) {
            LogHelper.logVerbose(BigFansCoreImpl.logTag, "querySellerGoldenAccount error $msg")
            throw IllegalStateException(msg)
        }

        // data is turned back into JSON text for JsonParser; its fields alone decide the bean, and
        // code and message are not copied in.
        val data = obj.optJSONObject("data").toString()
        return JsonParser.fromJson(data, GoldenAccountBean::class.java)
    }
}
