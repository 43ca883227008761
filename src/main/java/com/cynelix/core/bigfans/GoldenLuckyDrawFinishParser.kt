/*
 * Handles the reply to finishing a golden lucky draw as seller. The body is logged and parsed, and
 * a nonzero code throws IllegalStateException with the message. Any other reply yields true
 * without reading "data".
 */
package com.cynelix.core.bigfans

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

object GoldenLuckyDrawFinishParser : Function<ResponseBody, Boolean> {

    @Throws(JSONException::class)
    override fun apply(t: ResponseBody): Boolean {
        val resp = t.string()
        LogHelper.logVerbose(BigFansCoreImpl.logTag, "goldenLuckyDrawFinishBySeller "+resp)
        val obj = JSONObject(resp)

        // http协议状态
        val code = obj.optInt("code")
        val msg = obj.optString("message")
        if (code != 0) {
            LogHelper.logVerbose(BigFansCoreImpl.logTag, "goldenLuckyDrawFinishBySeller error "+msg)
            throw IllegalStateException(msg)
        }

        // The result is always true; failure is signalled only by the exception above.
        return true
    }
}
