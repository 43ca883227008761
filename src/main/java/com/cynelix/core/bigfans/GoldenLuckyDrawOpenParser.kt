/*
 * Maps the reply to opening a golden lucky draw into an Int instead of throwing. The "success"
 * flag decides between 0 and the server's code.
 */
package com.cynelix.core.bigfans

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

object GoldenLuckyDrawOpenParser : Function<ResponseBody, Int> {

    @Throws(JSONException::class)
    override fun apply(t: ResponseBody): Int {
        val resp = t.string()
        LogHelper.logVerbose(BigFansCoreImpl.logTag, "goldenLuckyDrawOpenBySeller "+resp)
        val obj = JSONObject(resp)

        // http协议状态
        val code = obj.optInt("code")
        val msg = obj.optString("message")
        // optBoolean yields false when success is absent, so success missing with code 2001
        // returns 2001, while success true with code 2001 returns 0.
        val success = obj.optBoolean("success")
        // a successful response is reported as 0, otherwise the server's code is passed on
        var finalCode = if (success) 0 else code

        return finalCode
    }
}
