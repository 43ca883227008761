/*
 * Reads the coupon configuration reply into a BigFansCouponConfigure. The body is consumed and
 * logged, and a nonzero code is rejected by throwing IllegalStateException with the message.
 * Otherwise the "data" object is mapped through JsonParser.
 */
package com.cynelix.core.bigfans

import com.cynelix.core.bigfans.model.BigFansCouponConfigure
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

object BigFansCouponConfigureParser : Function<ResponseBody, BigFansCouponConfigure> {

    @Throws(JSONException::class)
    override fun apply(t: ResponseBody): BigFansCouponConfigure {
        val resp = t.string()
        LogHelper.logVerbose(BigFansCoreImpl.logTag, "getCouponConfigure "+resp)
        // A body that is not valid JSON makes this constructor throw JSONException, which apply
        // declares and lets propagate.
        val obj = JSONObject(resp)
        // http协议状态
        var code = obj.optInt("code")
        var msg = obj.optString("message")
        if (code != 0) {
            LogHelper.logVerbose(BigFansCoreImpl.logTag, "getCouponConfigure error " + msg)
            throw IllegalStateException(msg)
        }

        val data = obj.optJSONObject("data")
        return JsonParser.fromJson(data.toString(), BigFansCouponConfigure::class.java)
    }
}
