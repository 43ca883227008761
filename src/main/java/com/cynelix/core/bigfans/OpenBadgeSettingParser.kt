/*
 * Handles the badge-setting open reply, returning true when its code is 0. Otherwise it throws
 * IllegalStateException with the message, which is not logged here.
 */
package com.cynelix.core.bigfans

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

object OpenBadgeSettingParser : Function<ResponseBody, Boolean> {

    @Throws(JSONException::class)
    override fun apply(t: ResponseBody): Boolean {
        val resp = t.string()
        LogHelper.logVerbose(BigFansCoreImpl.logTag, "openBageSetting "+resp)
        val obj = JSONObject(resp)

        // http协议状态
        val code = obj.optInt("code")
        val msg = obj.optString("message")
        if (code != 0) {
            throw IllegalStateException(msg)
        }

        return true
    }

}
