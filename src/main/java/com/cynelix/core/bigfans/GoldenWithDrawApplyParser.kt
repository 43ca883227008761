/*
 * Parses the golden withdrawal application reply into a Boolean. A nonzero code throws
 * IllegalStateException with the server message, and anything else yields true.
 */
package com.cynelix.core.bigfans

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

object GoldenWithDrawApplyParser : Function<ResponseBody, Boolean> {

    @Throws(JSONException::class)
    override fun apply(t: ResponseBody): Boolean {
        val resp = t.string()
        LogHelper.logVerbose(BigFansCoreImpl.logTag, "goldenWithDRawApply resp "+resp)
        val obj = JSONObject(resp)

        // http协议状态
        val code = obj.optInt("code")
        val msg = obj.optString("message")
        // This failure is not logged separately; only the raw body logged above records it.
        if (code != 0) {
            throw IllegalStateException(msg)
        }

        return true
    }

}
