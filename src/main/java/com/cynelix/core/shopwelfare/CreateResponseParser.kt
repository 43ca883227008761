/*
 * Parses the create response and copies the taskType of the submitted task onto the returned
 * CreateResp, so the result carries the type that was requested.
 */
package com.cynelix.core.shopwelfare

import com.google.gson.reflect.TypeToken
import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.shopwelfare.bean.ShopWelfareTaskInfo
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody

class CreateResponseParser(private val taskInfo: ShopWelfareTaskInfo) : Function<ResponseBody, BaseHttpRespBody<CreateResp>> {
    override fun apply(body: ResponseBody): BaseHttpRespBody<CreateResp> = parseResponse(body)

    private fun parseResponse(body: ResponseBody): BaseHttpRespBody<CreateResp> {
        // string() reads and closes the body; the text is logged verbosely, then parsed.
        val string = body.string()
        LogHelper.logVerbose("ShopWelfareCore", "create onResponse " + string)
        val data = JsonParser.fromJson<BaseHttpRespBody<CreateResp>>(string,
                object : TypeToken<BaseHttpRespBody<CreateResp>>() {}.type)
        // The is-check is false when data is null, so a reply without data is returned unchanged
        // and nothing is stamped.
        if (data.data is CreateResp) {
            data.data?.taskType = taskInfo.taskType
        }
        return data
    }
}
