/*
 * Parses the coupons-by-anchor reply into a list of BigFansCouponList after logging the raw text.
 * A nonzero code aborts with IllegalStateException. Otherwise the "data" array is re-serialised
 * and decoded element by element through JsonParser.fromJsonList.
 */
package com.cynelix.core.bigfans

import com.cynelix.core.bigfans.model.BigFansCouponList
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

object BigFansCouponByAnchorParser : Function<ResponseBody, List<BigFansCouponList>> {

    @Throws(JSONException::class)
    override fun apply(t: ResponseBody): List<BigFansCouponList> {
        val resp = t.string()
        LogHelper.logVerbose(BigFansCoreImpl.logTag, "getBigFansCouponByAnchor "+resp)
        val obj = JSONObject(resp)

        // http协议状态
        val code = obj.optInt("code")
        val msg = obj.optString("message")
        if (code != 0) {
            LogHelper.logVerbose(BigFansCoreImpl.logTag, "getBigFansCouponByAnchor error " + msg)
            throw IllegalStateException(msg)
        }

        // Unlike the object parsers, this one reads data as a JSON array, so the reply must hold a
        // list here.
        val data = obj.optJSONArray("data")
        return JsonParser.fromJsonList(data.toString(), BigFansCouponList::class.java)
    }
}
