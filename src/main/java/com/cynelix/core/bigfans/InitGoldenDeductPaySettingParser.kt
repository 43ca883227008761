/*
 * Handles the reply to initialising the golden deduct-pay setting. The body is logged and parsed,
 * and a nonzero code throws IllegalStateException with the message. Otherwise true is returned and
 * "data" is ignored.
 */
package com.cynelix.core.bigfans

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

object InitGoldenDeductPaySettingParser : Function<ResponseBody, Boolean> {

    @Throws(JSONException::class)
    override fun apply(t: ResponseBody): Boolean {
        val resp = t.string()
        LogHelper.logVerbose(BigFansCoreImpl.logTag, "initGoldenDeductPaySetting resp "+resp)
        val obj = JSONObject(resp)
        // http协议状态
        val code = obj.optInt("code")
        val msg = obj.optString("message")
        if (code != 0) {
            LogHelper.logVerbose(BigFansCoreImpl.logTag, "queryDeductPayOrderSum error "+msg)
            throw IllegalStateException(msg)
        }

        // true is the only value returned; failure is reported solely through the exception.
        return true
    }

}
