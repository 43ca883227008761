/*
 * Parses the buyer golden-account reply into a GoldenAccountBean, logged under the big-fans tag. A
 * nonzero code throws IllegalStateException with the server message. Otherwise "data" is
 * re-serialised and mapped by JsonParser.
 */
package com.cynelix.core.bigfans

import com.cynelix.core.personal.bean.GoldenAccountBean
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

object BuyerGoldenAccountParser : Function<ResponseBody, GoldenAccountBean> {

    @Throws(JSONException::class)
    override fun apply(t: ResponseBody): GoldenAccountBean {
        val resp = t.string()
        LogHelper.logVerbose(BigFansCoreImpl.logTag, "queryBuyerGoldenAccount " + resp)
        val obj = JSONObject(resp)

        // http协议状态
        var code = obj.optInt("code")
        var msg = obj.optString("message")
        if (code != 0) {
            LogHelper.logVerbose(BigFansCoreImpl.logTag, "queryBuyerGoldenAccount error " + msg)
            throw IllegalStateException(msg)
        }

        // data goes back to a string so JsonParser maps it by class instead of this method reading
        // fields one by one.
        val data = obj.optJSONObject("data")
        return JsonParser.fromJson(data.toString(), GoldenAccountBean::class.java)
    }
}
