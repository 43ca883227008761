/*
 * Parses the querySellerAwardRecordLuckyDraw response body into a wrapper around a pageable list
 * of AwardRecordInfoLuckyDraw; unlike the other parsers it logs nothing.
 */
package com.cynelix.core.shopwelfare

import com.google.gson.reflect.TypeToken
import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.shopwelfare.bean.AwardRecordInfoLuckyDraw
import com.cynelix.core.yyp.PageableRes
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody

object SellerAwardRecordLuckyDrawParser : Function<ResponseBody, BaseHttpRespBody<PageableRes<AwardRecordInfoLuckyDraw>>> {
    override fun apply(body: ResponseBody): BaseHttpRespBody<PageableRes<AwardRecordInfoLuckyDraw>> = parseResponse(body)

    private fun parseResponse(body: ResponseBody): BaseHttpRespBody<PageableRes<AwardRecordInfoLuckyDraw>> {
        // string() consumes and closes the body, so it is read once and handed straight to
        // fromJson.
        val string = body.string()
        return JsonParser.fromJson(
                string,
                object : TypeToken<BaseHttpRespBody<PageableRes<AwardRecordInfoLuckyDraw>>>() {}.type
        )
    }
}
