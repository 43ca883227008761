/*
 * Parses the queryShareTaskInfo response body into a wrapper around a single ShopWelfareTaskInfo,
 * after logging the raw reply at verbose level.
 */
package com.cynelix.core.shopwelfare

import com.google.gson.reflect.TypeToken
import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.shopwelfare.bean.ShopWelfareTaskInfo
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody

object ShareTaskInfoParser : Function<ResponseBody, BaseHttpRespBody<ShopWelfareTaskInfo>> {
    override fun apply(body: ResponseBody): BaseHttpRespBody<ShopWelfareTaskInfo> = parseResponse(body)

    private fun parseResponse(body: ResponseBody): BaseHttpRespBody<ShopWelfareTaskInfo> {
        // The body is read once and closed by string(); the text feeds both the log and fromJson.
        val string = body.string()
        LogHelper.logVerbose("ShopWelfareCore", "queryShareTaskInfo onResponse " + string)
        return JsonParser.fromJson(
                string,
                object : TypeToken<BaseHttpRespBody<ShopWelfareTaskInfo>>() {}.type
        )
    }
}
