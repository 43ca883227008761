/*
 * Converts the golden deduct-pay setting reply into a GoldenDeductPaySettingInfo. The body is
 * logged and parsed, and a nonzero code aborts with IllegalStateException. Otherwise the "data"
 * object is mapped by JsonParser.
 */
package com.cynelix.core.bigfans

import com.cynelix.core.bigfans.model.GoldenDeductPaySettingInfo
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

object GoldenDeductPaySettingParser : Function<ResponseBody, GoldenDeductPaySettingInfo> {

    @Throws(JSONException::class)
    override fun apply(t: ResponseBody): GoldenDeductPaySettingInfo {
        val resp = t.string()
        LogHelper.logVerbose(BigFansCoreImpl.logTag, "queryDeductPaySetting "+resp)
        val obj = JSONObject(resp)
        // http协议状态
        val code = obj.optInt("code")
        val msg = obj.optString("message")
        // For a reply with code 1 this throws and never reaches the data step; with code 0 the
        // data object is mapped.
        if (code != 0) {
            LogHelper.logVerbose(BigFansCoreImpl.logTag, "queryDeductPaySetting error "+msg)
            throw IllegalStateException(msg)
        }

        val data = obj.optJSONObject("data")
        return JsonParser.fromJson(data.toString(), GoldenDeductPaySettingInfo::class.java)

    }

}
