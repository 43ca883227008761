/*
 * Reduces the invite-code submission response to a Boolean. A zero or missing code yields true,
 * while a nonzero code throws IllegalAccessException with the server message, so false is never
 * emitted.
 */
package com.cynelix.core.prelive

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

internal object SubmitResultParser : Function<ResponseBody, Boolean> {

    internal fun parseSubmitResult(response: ResponseBody): Boolean {
        val result = response.string()
        LogHelper.logVerbose("PreLiveCore", "response  getInvitorInfo $result")
        val json = JSONObject(result)
        val code = json.optInt("code")
        val message = json.optString("message")
        if (code != 0) {
            throw IllegalAccessException(message)
        }

        return true
    }

    override fun apply(response: ResponseBody): Boolean {
        return parseSubmitResult(response)
    }
}
