/*
 * Turns a footprint count response into its integer data field, or throws when the response says
 * it failed.
 */
package com.cynelix.core.user

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

internal object FootPrintCountMapper : Function<ResponseBody, Int> {
    override fun apply(t: ResponseBody): Int {
        // string() consumes the body, so it cannot be read again after this call.
        val responseContent = t.string()
        LogHelper.logVerbose("UserRecordCore", "queryUserFootPrintCount return value $responseContent ")

        val json = JSONObject(responseContent)
        val success = json.optBoolean("success")
        val message = json.optString("message")
        if (success) {
            // optInt gives 0 when data is missing or not numeric.
            return json.optInt("data")
        } else {
            // Thrown inside map, this reaches the subscriber's onError; an empty message becomes
            // "error".
            throw IllegalArgumentException(if (message.isNotEmpty()) message else "error")
        }
    }
}
