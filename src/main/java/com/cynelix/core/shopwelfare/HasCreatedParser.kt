/*
 * Parses the queryHasCreated response body into a wrapper whose data is a Boolean, logging the raw
 * reply at verbose level first.
 */
package com.cynelix.core.shopwelfare

import com.google.gson.reflect.TypeToken
import com.cynelix.core.http.BaseHttpRespBody
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody

object HasCreatedParser : Function<ResponseBody, BaseHttpRespBody<Boolean>> {
    override fun apply(body: ResponseBody): BaseHttpRespBody<Boolean> = parseResponse(body)

    private fun parseResponse(body: ResponseBody): BaseHttpRespBody<Boolean> {
        // string() consumes and closes the body, so it is read once and reused for logging and
        // parsing.
        val string = body.string()
        LogHelper.logVerbose("ShopWelfareCore", "queryHasCreated onResponse " + string)
        return JsonParser.fromJson(
                string,
                object : TypeToken<BaseHttpRespBody<Boolean>>() {}.type
        )
    }
}
