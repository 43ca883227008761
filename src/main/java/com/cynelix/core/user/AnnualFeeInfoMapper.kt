/*
 * Turns the response to the seller annual fee advert request into an AnnualFeeInfoBean for
 * DistributorCore.getReChargeAnnualFeeInfo. It reads the body once, logs it and checks the
 * envelope code, then parses the data object. A nonzero code throws IllegalAccessException
 * carrying the server message, which ends the Observable with an error.
 */
package com.cynelix.core.user

import com.cynelix.core.user.bean.AnnualFeeInfoBean
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

internal object AnnualFeeInfoMapper : Function<ResponseBody, AnnualFeeInfoBean> {

    override fun apply(res: ResponseBody) = parseResponse(res)

    @Throws(JSONException::class, IllegalAccessException::class)
    private fun parseResponse(res: ResponseBody): AnnualFeeInfoBean {
        val result = res.string()
        LogHelper.logVerbose("DistributorCore", "getReChargeAnnualFeeInfo response $result")
        val json = JSONObject(result)
        val code = json.optInt("code")
        val msg = json.optString("message")
        // optInt gives 0 when code is absent, so a response with no code field is treated as
        // success.
        if (0 != code) {
            throw IllegalAccessException(msg)
        }
        val jsonBean = json.optJSONObject("data").toString()
        return JsonParser.fromJson(jsonBean, AnnualFeeInfoBean::class.java)
    }
}
