/*
 * Decodes the golden deduct-pay order sum reply into a GoldenDeductPayOrderSumInfo. It logs the
 * body, parses the envelope, and throws IllegalStateException with the message for any nonzero
 * code. Otherwise it maps the "data" object through JsonParser.
 */
package com.cynelix.core.bigfans

import com.cynelix.core.bigfans.model.GoldenDeductPayOrderSumInfo
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

object GoldenDeductPayOrderSumParser : Function<ResponseBody, GoldenDeductPayOrderSumInfo> {

    @Throws(JSONException::class)
    override fun apply(t: ResponseBody): GoldenDeductPayOrderSumInfo {
        val resp = t.string()
        // The raw reply is logged before JSON parsing, so even a malformed body that later fails
        // is recorded.
        LogHelper.logVerbose(BigFansCoreImpl.logTag, "queryDeductPayOrderSum " + resp)
        val obj = JSONObject(resp)
        // http协议状态
        val code = obj.optInt("code")
        val msg = obj.optString("message")
        if (code != 0) {
            LogHelper.logVerbose(BigFansCoreImpl.logTag, "queryDeductPayOrderSum error " + msg)
            throw IllegalStateException(msg)
        }

        val data = obj.optJSONObject("data")
        return JsonParser.fromJson(data.toString(), GoldenDeductPayOrderSumInfo::class.java)
    }

}
