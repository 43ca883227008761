/*
 * Converts the queryBuyerAwardRecord response body into a wrapper around a pageable list of
 * AwardRecordInfo, logging the raw reply at verbose level first.
 */
package com.cynelix.core.shopwelfare

import com.google.gson.reflect.TypeToken
import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.shopwelfare.bean.AwardRecordInfo
import com.cynelix.core.yyp.PageableRes
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody

object BuyerAwardRecordParser : Function<ResponseBody, BaseHttpRespBody<PageableRes<AwardRecordInfo>>> {
    override fun apply(body: ResponseBody): BaseHttpRespBody<PageableRes<AwardRecordInfo>> = parseResponse(body)

    private fun parseResponse(body: ResponseBody): BaseHttpRespBody<PageableRes<AwardRecordInfo>> {
        // string() reads and closes the body in one step, so the same text feeds the log and the
        // parser.
        val string = body.string()
        LogHelper.logVerbose("ShopWelfareCore", "queryBuyerAwardRecord onResponse " + string)
        // The TypeToken subclass preserves both generic levels, PageableRes and AwardRecordInfo,
        // for fromJson.
        return JsonParser.fromJson(
                string,
                object : TypeToken<BaseHttpRespBody<PageableRes<AwardRecordInfo>>>() {}.type
        )
    }
}
