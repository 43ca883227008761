/*
 * Parses the queryUserGetWardTaskList response body into a wrapper around a pageable list of
 * ShopWelfareTaskInfo, after logging the raw reply at verbose level.
 */
package com.cynelix.core.shopwelfare

import com.google.gson.reflect.TypeToken
import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.shopwelfare.bean.ShopWelfareTaskInfo
import com.cynelix.core.yyp.PageableRes
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody

object UserGetWardTaskListParser : Function<ResponseBody, BaseHttpRespBody<PageableRes<ShopWelfareTaskInfo>>> {
    override fun apply(body: ResponseBody): BaseHttpRespBody<PageableRes<ShopWelfareTaskInfo>> = parseResponse(body)

    private fun parseResponse(body: ResponseBody): BaseHttpRespBody<PageableRes<ShopWelfareTaskInfo>> {
        // string() consumes and closes the body, so the same text is reused for the log and
        // fromJson.
        val string = body.string()
        LogHelper.logVerbose("ShopWelfareCore", "queryUserGetWardTaskList onResponse " + string)
        // The anonymous TypeToken subclass tells fromJson the full nested generic type at runtime.
        return JsonParser.fromJson(
                string,
                object : TypeToken<BaseHttpRespBody<PageableRes<ShopWelfareTaskInfo>>>() {}.type
        )
    }
}
