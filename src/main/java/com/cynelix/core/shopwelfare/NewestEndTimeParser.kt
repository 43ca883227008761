/*
 * Parses the queryNewestEndTime response body into a wrapper around a map with Int keys and Long
 * values, logging the raw text first.
 */
package com.cynelix.core.shopwelfare

import com.google.gson.reflect.TypeToken
import com.cynelix.core.http.BaseHttpRespBody
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody

object NewestEndTimeParser : Function<ResponseBody, BaseHttpRespBody<Map<Int, Long>>> {
    override fun apply(body: ResponseBody): BaseHttpRespBody<Map<Int, Long>> = parseResponse(body)

    private fun parseResponse(body: ResponseBody): BaseHttpRespBody<Map<Int, Long>> {
        val string = body.string()
        LogHelper.logVerbose("ShopWelfareCore", "queryNewestEndTime onResponse " + string)
        // The TypeToken subclass tells fromJson the key and value types of the map at runtime.
        return JsonParser.fromJson(
                string,
                object : TypeToken<BaseHttpRespBody<Map<Int, Long>>>() {}.type
        )
    }
}
