/*
 * Reduces the distributor check response to a Boolean for DistributorCore.queryIsDistributor. The
 * body is read once and logged. A nonzero code throws IllegalStateException containing the code
 * and message, and a zero code reads the flag from data.
 */
package com.cynelix.core.user

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

internal object IsDistributorMapper : Function<ResponseBody, Boolean> {

    override fun apply(res: ResponseBody) = parseResponse(res)

    @Throws(JSONException::class, IllegalStateException::class)
    private fun parseResponse(res: ResponseBody): Boolean {
        val result = res.string()
        LogHelper.logVerbose("DistributorCore", "queryIsDistributor onResponse $result")
        val json = JSONObject(result)
        val code = json.optInt("code")
        val msg = json.optString("message")
        if (0 != code) {
            throw IllegalStateException("code:$code, msg:$msg")
        } else {
            val jsonData = json.optJSONObject("data")
            // optBoolean returns false when distributor is absent or not a boolean, so a missing
            // flag reads as not a distributor.
            return jsonData.optBoolean("distributor")
        }
    }
}
