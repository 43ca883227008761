/*
 * Turns a buyer-level HTTP response into a BuyerLevel by logging the raw body and mapping its data
 * field.
 */
package com.cynelix.core.user.level

import com.yy.common.util.json.JsonParser
import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

object BuyerLevelParser : Function<ResponseBody, BuyerLevel> {
    override fun apply(it: ResponseBody): BuyerLevel {
        val json = it.string()
        LogHelper.logVerbose("UserLevelCore", "queryUserLevel onResponse $json")
        val jsonObj = JSONObject(json)
        val code = jsonObj.optInt("code")
        val msg = jsonObj.optString("message")
        // Any non-zero code throws, so the Rx stream ends with an error instead of emitting a
        // level.
        if (code != 0) {
            throw IllegalStateException("code:$code, msg:$msg")
        }
        return JsonParser.fromJson(jsonObj.optString("data"), BuyerLevel::class.java)
    }
}
