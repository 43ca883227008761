/*
 * Parses the requestReceiveAward response body into a wrapper around WinningInfo, writing the raw
 * reply to the verbose log first.
 */
package com.cynelix.core.shopwelfare

import com.google.gson.reflect.TypeToken
import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.shopwelfare.bean.WinningInfo
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody

object ReceiveAwardParser : Function<ResponseBody, BaseHttpRespBody<WinningInfo>> {
    override fun apply(body: ResponseBody): BaseHttpRespBody<WinningInfo> = parseResponse(body)

    private fun parseResponse(body: ResponseBody): BaseHttpRespBody<WinningInfo> {
        // string() reads and closes the body once; the text is reused for logging and parsing.
        val string = body.string()
        LogHelper.logVerbose("ShopWelfareCore", "requestReceiveAward onResponse " + string)
        return JsonParser.fromJson(
                string,
                object : TypeToken<BaseHttpRespBody<WinningInfo>>() {}.type
        )
    }
}
