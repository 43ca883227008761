/*
 * Parses the queryHotTask response body into a wrapper around a single ShopWelfareTaskInfo, after
 * writing the raw text to the verbose log.
 */
package com.cynelix.core.shopwelfare

import com.google.gson.reflect.TypeToken
import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.shopwelfare.bean.ShopWelfareTaskInfo
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import okhttp3.ResponseBody

object HotTaskParser : io.reactivex.functions.Function<ResponseBody, BaseHttpRespBody<ShopWelfareTaskInfo>> {
    override fun apply(body: ResponseBody): BaseHttpRespBody<ShopWelfareTaskInfo> = parseResponse(body)

    private fun parseResponse(body: ResponseBody): BaseHttpRespBody<ShopWelfareTaskInfo> {
        // The body is read once and closed by string(); the same text feeds the log and fromJson.
        val string = body.string()
        LogHelper.logVerbose("ShopWelfareCore", "queryHotTask onResponse " + string)
        // The anonymous TypeToken subclass keeps the generic wrapper type available to fromJson at
        // runtime.
        return JsonParser.fromJson(
                string,
                object : TypeToken<BaseHttpRespBody<ShopWelfareTaskInfo>>() {}.type
        )
    }
}
