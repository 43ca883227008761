/*
 * Converts the anchor big-fans status reply into an AnchorBigFansStatus. The body is read, logged
 * and parsed, and its JSON envelope must carry code 0. The "data" object is then re-serialised and
 * handed to JsonParser. Any other code is thrown as IllegalStateException with the server message.
 */
package com.cynelix.core.bigfans

import com.cynelix.core.bigfans.model.AnchorBigFansStatus
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

object AnchorBigFansStatusParser : Function<ResponseBody, AnchorBigFansStatus> {

    @Throws(JSONException::class)
    override fun apply(t: ResponseBody): AnchorBigFansStatus {
        val resp = t.string()
        LogHelper.logVerbose(BigFansCoreImpl.logTag, "queryAnchorBigFansStatus "+resp)
        val obj = JSONObject(resp)

        // http协议状态
        val code = obj.optInt("code")
        val msg = obj.optString("message")
        // optInt gives 0 for a missing or non-numeric code, so such a reply counts as success.
        if (code != 0) {
            LogHelper.logVerbose(BigFansCoreImpl.logTag, "getBadgeConfig error $msg")
            throw IllegalStateException(msg)
        }

        val data = obj.optJSONObject("data")
        return JsonParser.fromJson(data.toString(), AnchorBigFansStatus::class.java)
    }

}
