/*
 * Parses the queryTaskInfo response body into a wrapper around a single ShopWelfareTaskInfo,
 * logging the raw reply at verbose level first.
 */
package com.cynelix.core.shopwelfare

import com.google.gson.reflect.TypeToken
import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.shopwelfare.bean.ShopWelfareTaskInfo
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody

object TaskInfoParser : Function<ResponseBody, BaseHttpRespBody<ShopWelfareTaskInfo>> {
    override fun apply(body: ResponseBody): BaseHttpRespBody<ShopWelfareTaskInfo> = parseResponse(body)

    private fun parseResponse(body: ResponseBody): BaseHttpRespBody<ShopWelfareTaskInfo> {
        // string() consumes and closes the body, so the text is kept here for both logging and
        // parsing.
        val string = body.string()
        LogHelper.logVerbose("ShopWelfareCore", "queryTaskInfo onResponse " + string)
        return JsonParser.fromJson(
                string,
                object : TypeToken<BaseHttpRespBody<ShopWelfareTaskInfo>>() {}.type
        )
    }
}
