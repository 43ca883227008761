/*
 * Turns the raw HTTP body of the getActivingTaskList request into a response wrapper holding an
 * ArrayList of OtherShopWelfareTaskInfo, logging the raw text at verbose level before parsing.
 */
package com.cynelix.core.shopwelfare

import com.google.gson.reflect.TypeToken
import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.shopwelfare.bean.OtherShopWelfareTaskInfo
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody

object ActivingTaskListParser : Function<ResponseBody, BaseHttpRespBody<java.util.ArrayList<OtherShopWelfareTaskInfo>>> {
    override fun apply(body: ResponseBody): BaseHttpRespBody<java.util.ArrayList<OtherShopWelfareTaskInfo>> = parseResponse(body)

    private fun parseResponse(body: ResponseBody): BaseHttpRespBody<java.util.ArrayList<OtherShopWelfareTaskInfo>> {
        // string() reads the whole body and closes it, so the text is kept here and used both for
        // the log and for parsing.
        val string = body.string()
        LogHelper.logVerbose("ShopWelfareCore", "getActivingTaskList onResponse " + string)
        // The anonymous TypeToken subclass carries the nested generic type, ArrayList included, to
        // fromJson at runtime.
        return JsonParser.fromJson(
                string,
                object : TypeToken<BaseHttpRespBody<java.util.ArrayList<OtherShopWelfareTaskInfo>>>() {}.type
        )
    }
}
