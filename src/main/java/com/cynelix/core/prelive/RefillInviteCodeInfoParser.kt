/*
 * Maps the refill-invite-code response to a RefillInviteCodeInfo, following the same steps as
 * InvitorInfoParser. It logs the raw body, throws IllegalAccessException with the server message
 * on a nonzero code, then binds the data object with JsonParser.
 */
package com.cynelix.core.prelive

import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

internal object RefillInviteCodeInfoParser : Function<ResponseBody, RefillInviteCodeInfo> {

    internal fun parseRefillInviteCodeInfo(response: ResponseBody): RefillInviteCodeInfo {
        val result = response.string()
        LogHelper.logVerbose("PreLiveCore", "response  getRefillInviteCodeInfo $result")
        val json = JSONObject(result)
        val code = json.optInt("code")
        val message = json.optString("message")
        if (code != 0) {
            throw IllegalAccessException(message)
        }

        // The data object is turned back into JSON text, since JsonParser.fromJson takes a string.
        json.optJSONObject("data").run {
            return this@run.let {
                JsonParser.fromJson(it.toString(), RefillInviteCodeInfo::class.java)
            }
        }
    }

    override fun apply(response: ResponseBody): RefillInviteCodeInfo {
        return parseRefillInviteCodeInfo(response)
    }
}
