/*
 * Decodes the lucky draw result reply into a LuckyDrawResultBean. The body is logged and parsed,
 * and any nonzero code is thrown as IllegalStateException with the server message. Otherwise the
 * "data" object is re-serialised and mapped by JsonParser.
 */
package com.cynelix.core.bigfans

import com.cynelix.core.bigfans.model.LuckyDrawResultBean
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

object LuckyDrawResultParser : Function<ResponseBody, LuckyDrawResultBean> {

    @Throws(JSONException::class)
    override fun apply(t: ResponseBody): LuckyDrawResultBean {
        val resp = t.string()
        LogHelper.logVerbose(BigFansCoreImpl.logTag, "getLuckyDrawResult "+resp)
        val obj = JSONObject(resp)

        // http协议状态
        val code = obj.optInt("code")
        val msg = obj.optString("message")
        // A missing code reads as 0 through optInt, so such a reply goes on to the data step.
        if (code != 0) {
            LogHelper.logVerbose(BigFansCoreImpl.logTag, "getLuckyDrawResult error " + msg)
            throw IllegalStateException(msg)
        }

        val data = obj.optJSONObject("data")
        return JsonParser.fromJson(data.toString(), LuckyDrawResultBean::class.java)
    }
}
