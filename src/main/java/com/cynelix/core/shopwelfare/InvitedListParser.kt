/*
 * Converts the queryInvitedList response body into a wrapper around a pageable list of
 * InvitedUserInfo, logging the raw reply at verbose level first.
 */
package com.cynelix.core.shopwelfare

import com.google.gson.reflect.TypeToken
import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.shopwelfare.bean.InvitedUserInfo
import com.cynelix.core.yyp.PageableRes
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody

object InvitedListParser : Function<ResponseBody, BaseHttpRespBody<PageableRes<InvitedUserInfo>>> {
    override fun apply(body: ResponseBody): BaseHttpRespBody<PageableRes<InvitedUserInfo>> = parseResponse(body)

    private fun parseResponse(body: ResponseBody): BaseHttpRespBody<PageableRes<InvitedUserInfo>> {
        // string() reads and closes the body in one step, so the text is kept for both uses.
        val string = body.string()
        LogHelper.logVerbose("ShopWelfareCore", "queryInvitedList onResponse " + string)
        // The TypeToken subclass preserves both generic levels, PageableRes and InvitedUserInfo,
        // for fromJson.
        return JsonParser.fromJson(
                string,
                object : TypeToken<BaseHttpRespBody<PageableRes<InvitedUserInfo>>>() {}.type
        )
    }
}
