/*
 * Turns the received-coupon reply into a BigFansReceiveCouponList. The raw text is logged, and the
 * code field must be 0 or an IllegalStateException with the server message is raised. Otherwise
 * the "data" object is re-serialised and decoded by JsonParser.
 */
package com.cynelix.core.bigfans

import com.cynelix.core.bigfans.model.BigFansReceiveCouponList
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

object BigFansReceiveCouponListParser : Function<ResponseBody, BigFansReceiveCouponList> {

    @Throws(JSONException::class)
    override fun apply(t: ResponseBody): BigFansReceiveCouponList {
        // string() reads the body to its end, so the same ResponseBody cannot be parsed a second
        // time.
        val resp = t.string()
        LogHelper.logVerbose(BigFansCoreImpl.logTag, "queryBigFansCouponInfo "+resp)
        val obj = JSONObject(resp)

        // http协议状态
        var code = obj.optInt("code")
        var msg = obj.optString("message")
        if (code != 0) {
            LogHelper.logVerbose(BigFansCoreImpl.logTag, "queryBigFansCouponInfo error " + msg)
            throw IllegalStateException(msg)
        }

        val data = obj.optJSONObject("data")
        return JsonParser.fromJson(data.toString(), BigFansReceiveCouponList::class.java)
    }

}
