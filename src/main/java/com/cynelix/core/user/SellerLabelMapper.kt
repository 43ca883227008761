/*
 * Reduces the seller annual fee level response to an Int for DistributorCore.getSellerLabel. The
 * body is read once and logged. A nonzero code throws IllegalArgumentException with the message;
 * otherwise data is read as a number.
 */
package com.cynelix.core.user

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

internal object SellerLabelMapper : Function<ResponseBody, Int> {


    override fun apply(res: ResponseBody) = parseResponse(res)

    @Throws(JSONException::class, IllegalArgumentException::class)
    private fun parseResponse(res: ResponseBody): Int {
        val result = res.string()
        LogHelper.logVerbose("DistributorCore", "querySellerLabel onResponse $result")
        val json = JSONObject(result)
        val code = json.optInt("code")
        val msg = json.optString("message")

        if (0 != code) {
            throw IllegalArgumentException(msg)
        } else {
            // optInt gives 0 when data is missing or not numeric, so 0 also stands for an absent
            // value.
            val jsonData = json.optInt("data")
            return jsonData
        }
    }
}
