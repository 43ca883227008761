/*
 * Turns a response body into a code and message pair for calls that only need to know whether they
 * succeeded. A nonzero code becomes an error instead of a value.
 */
package com.cynelix.core.prelive

import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

internal object CodeMessageParser : Function<ResponseBody, Pair<Int, String>> {

    internal fun parseResponse(response: ResponseBody): Pair<Int, String> {
        // string() reads and closes the body, so it can be consumed only once.
        val result = response.string()
        val json = JSONObject(result)
        val code = json.optInt("code")
        val message = json.optString("message")
        if (code != 0) {
            throw IllegalStateException("code:$code, msg:$message")
        }
        return Pair(code, message)
    }

    override fun apply(response: ResponseBody): Pair<Int, String> {
        return parseResponse(response)
    }
}
