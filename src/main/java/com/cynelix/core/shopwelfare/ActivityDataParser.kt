/*
 * Parses the queryActivityData response body into a wrapper around ShopWelfareActivityData, after
 * writing the raw reply to the verbose log.
 */
package com.cynelix.core.shopwelfare

import com.google.gson.reflect.TypeToken
import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.shopwelfare.bean.ShopWelfareActivityData
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody

object ActivityDataParser : Function<ResponseBody, BaseHttpRespBody<ShopWelfareActivityData>> {
    override fun apply(body: ResponseBody): BaseHttpRespBody<ShopWelfareActivityData> = parseResponse(body)

    private fun parseResponse(body: ResponseBody): BaseHttpRespBody<ShopWelfareActivityData> {
        // string() consumes and closes the body, so it is read exactly once and reused below.
        val string = body.string()
        LogHelper.logVerbose("ShopWelfareCore", "queryActivityData onResponse " + string)
        // The anonymous TypeToken subclass keeps the generic wrapper type at runtime, which a
        // plain class literal could not express.
        val res = JsonParser.fromJson<BaseHttpRespBody<ShopWelfareActivityData>>(string,
                object : TypeToken<BaseHttpRespBody<ShopWelfareActivityData>>() {}.type)
        return res
    }
}
