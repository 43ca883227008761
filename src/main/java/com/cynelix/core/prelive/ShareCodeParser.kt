/*
 * Extracts the share code from the sharing response. Unlike the other parsers, it ignores the code
 * field and judges success only by a non-empty shareCode.
 */
package com.cynelix.core.prelive

import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

internal object ShareCodeParser : Function<ResponseBody, String> {

    internal fun parseShareCode(responseBody: ResponseBody): String {
        val result = responseBody.string()
        val json = JSONObject(result)
        // getJSONObject throws JSONException when data is missing or not an object, which also
        // ends the stream with an error.
        val shareCode = json.getJSONObject("data").optString("shareCode", "")
        if(shareCode.length <= 0) {
            throw IllegalArgumentException("get share code fail")
        }

        return shareCode
    }

    override fun apply(responseBody: ResponseBody): String {
        return parseShareCode(responseBody)
    }

}
