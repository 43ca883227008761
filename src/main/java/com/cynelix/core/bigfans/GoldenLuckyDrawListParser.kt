/*
 * Parses the seller's golden lucky draw list reply into a SellerLuckyDrawListBean. The raw text is
 * logged, and a nonzero code is thrown as IllegalStateException with the message. Otherwise the
 * "data" object is re-serialised and decoded by JsonParser.
 */
package com.cynelix.core.bigfans

import com.cynelix.core.bigfans.model.SellerLuckyDrawListBean
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

object GoldenLuckyDrawListParser : Function<ResponseBody, SellerLuckyDrawListBean> {

    @Throws(JSONException::class)
    override fun apply(t: ResponseBody): SellerLuckyDrawListBean {
        val resp = t.string()
        LogHelper.logVerbose(BigFansCoreImpl.logTag, "getGoldenLuckyDrawListBySeller "+resp)
        val obj = JSONObject(resp)

        // http协议状态
        val code = obj.optInt("code")
        val msg = obj.optString("message")
        if (code != 0) {
            LogHelper.logVerbose(BigFansCoreImpl.logTag, "getGoldenLuckyDrawListBySeller error " + msg)
            throw IllegalStateException(msg)
        }

        // The code check above guarantees this step only runs for replies whose code is 0.
        val data = obj.optJSONObject("data")
        return JsonParser.fromJson(data.toString(), SellerLuckyDrawListBean::class.java)
    }
}
