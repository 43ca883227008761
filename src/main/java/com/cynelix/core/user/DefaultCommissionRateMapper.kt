/*
 * Maps the seller category response into a DefaultCommissionRate for
 * DistributorCore.getDefaultCommissionRate. It reads the body once, logs it and checks code. A
 * nonzero code throws IllegalAccessException with the message; otherwise the data object is turned
 * back into text and handed to JsonParser.
 */
package com.cynelix.core.user

import com.cynelix.core.user.bean.DefaultCommissionRate
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

internal object DefaultCommissionRateMapper : Function<ResponseBody, DefaultCommissionRate> {

    override fun apply(res: ResponseBody) = parseResponse(res)

    @Throws(JSONException::class, IllegalAccessException::class)
    private fun parseResponse(res: ResponseBody): DefaultCommissionRate {
        val result = res.string()
        LogHelper.logVerbose("DistributorCore", "getDefaultCommissionRate response $result")
        val json = JSONObject(result)
        val code = json.optInt("code")
        val msg = json.optString("message")
        // optInt yields 0 for a missing code, so a reply lacking that field passes this check.
        if (0 != code) {
            throw IllegalAccessException(msg)
        }
        val jsonBean = json.optJSONObject("data").toString()
        return JsonParser.fromJson(jsonBean, DefaultCommissionRate::class.java)
    }
}
