/*
 * Parses the queryCanCreate response body into a wrapper around CanCreateResp, writing the raw
 * text to the verbose log before parsing.
 */
package com.cynelix.core.shopwelfare

import com.google.gson.reflect.TypeToken
import com.cynelix.core.http.BaseHttpRespBody
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody

object CanCreateParser : Function<ResponseBody, BaseHttpRespBody<CanCreateResp>> {
    override fun apply(body: ResponseBody): BaseHttpRespBody<CanCreateResp> = parseResponse(body)

    private fun parseResponse(body: ResponseBody): BaseHttpRespBody<CanCreateResp> {
        // The body is read once and closed by string(); the text is reused for both steps.
        val string = body.string()
        LogHelper.logVerbose("ShopWelfareCore", "queryCanCreate onResponse " + string)
        return JsonParser.fromJson(
                string,
                object : TypeToken<BaseHttpRespBody<CanCreateResp>>() {}.type
        )
    }
}
