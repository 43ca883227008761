/*
 * Maps the invitor-info response to an InvitorInfo. It logs the raw body, throws with the server's
 * message on a nonzero code, then hands the data object to JsonParser.
 */
package com.cynelix.core.prelive

import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

internal object InvitorInfoParser : Function<ResponseBody, InvitorInfo> {

    internal fun parseInvitorInfo(response: ResponseBody): InvitorInfo {
        val result = response.string()
        LogHelper.logVerbose("PreLiveCore", "response  getInvitorInfo $result")
        val json = JSONObject(result)
        val code = json.optInt("code")
        val message = json.optString("message")
        // A missing code reads as 0 through optInt, so only an explicit nonzero code fails. Inside
        // an Rx map, the throw becomes onError.
        if (code != 0) {
            throw IllegalAccessException(message)
        }

        json.optJSONObject("data").run {
            return this@run.let {
                JsonParser.fromJson(it.toString(), InvitorInfo::class.java)
            }
        }
    }

    override fun apply(response: ResponseBody): InvitorInfo {
        return parseInvitorInfo(response)
    }
}
