/*
 * Converts the queryUserTaskList response body into a wrapper around a pageable list of
 * ShopWelfareTaskInfo, writing the raw reply to the verbose log first.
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

object UserTaskListParser : Function<ResponseBody, BaseHttpRespBody<PageableRes<ShopWelfareTaskInfo>>> {
    override fun apply(body: ResponseBody): BaseHttpRespBody<PageableRes<ShopWelfareTaskInfo>> = parseResponse(body)

    private fun parseResponse(body: ResponseBody): BaseHttpRespBody<PageableRes<ShopWelfareTaskInfo>> {
        // The body is read once and closed by string(); the text feeds both the log and the
        // parser.
        val string = body.string()
        LogHelper.logVerbose("ShopWelfareCore", "queryUserTaskList onResponse " + string)
        // The TypeToken subclass preserves PageableRes and its element type so fromJson builds the
        // right nested objects.
        return JsonParser.fromJson(
                string,
                object : TypeToken<BaseHttpRespBody<PageableRes<ShopWelfareTaskInfo>>>() {}.type
        )
    }
}
