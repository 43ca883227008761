/*
 * Checks the envelope of the auto lock fans post. The body is read once and logged, then its code
 * is tested: zero maps to true, and any other value throws IllegalAccessException with the
 * message.
 */
package com.cynelix.core.user

import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import com.yy.common.mLog.LogHelper

internal object AutoLockFansResponseMapper : Function<ResponseBody, Boolean> {

    override fun apply(res: ResponseBody) = parseResponse(res)

    @Throws(JSONException::class, IllegalAccessException::class)
    private fun parseResponse(res: ResponseBody): Boolean {
        val result = res.string()
        LogHelper.logVerbose("DistributorCore", "distributorAutoLockFans response $result")
        val json = JSONObject(result)
        val code = json.optInt("code")
        val msg = json.optString("message")
        // No data is parsed, so the result is true whenever nothing is thrown.
        if (0 != code) {
            throw IllegalAccessException(msg)
        }
        return true
    }
}
