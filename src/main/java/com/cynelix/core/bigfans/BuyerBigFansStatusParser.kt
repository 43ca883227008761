/*
 * Decodes the buyer big-fans status reply into a BuyerBigFansStatus. The body is logged and parsed
 * as a JSON envelope whose code must be 0, otherwise IllegalStateException carries the message.
 * Then the "data" object is mapped through JsonParser.
 */
package com.cynelix.core.bigfans

import com.cynelix.core.bigfans.model.BuyerBigFansStatus
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

object BuyerBigFansStatusParser : Function<ResponseBody, BuyerBigFansStatus> {

    @Throws(JSONException::class)
    override fun apply(t: ResponseBody): BuyerBigFansStatus {
        val resp = t.string()
        LogHelper.logVerbose(BigFansCoreImpl.logTag, "queryBuyerBigFansStatus " + resp)
        val obj = JSONObject(resp)

        // http协议状态
        var code = obj.optInt("code")
        var msg = obj.optString("message")
        // Only code decides; a reply with code 0 is accepted whatever its message text says.
        if (code != 0) {
            LogHelper.logVerbose(BigFansCoreImpl.logTag, "queryBuyerBigFansStatus error " + msg)
            throw IllegalStateException(msg)
        }

        val data = obj.optJSONObject("data")
        return JsonParser.fromJson(data.toString(), BuyerBigFansStatus::class.java)
    }
}
