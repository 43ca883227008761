/*
 * Maps the seller commission response into a LiveRoomShareEarnInfo for
 * DistributorCore.getLiveRoomShareEarnInfo. The body is read once and logged, and then code is
 * checked. A nonzero code throws IllegalAccessException with the server message; otherwise the
 * data object is converted back to text and parsed by JsonParser.
 */
package com.cynelix.core.user

import com.cynelix.core.user.bean.LiveRoomShareEarnInfo
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

internal object LiveRoomShareEarnInfoMapper : Function<ResponseBody, LiveRoomShareEarnInfo> {

    override fun apply(res: ResponseBody) = parseResponse(res)

    @Throws(JSONException::class, IllegalAccessException::class)
    private fun parseResponse(res: ResponseBody): LiveRoomShareEarnInfo {
        val result = res.string()
        LogHelper.logVerbose("DistributorCore", "getLiveRoomShareEarnMoneyInfo response $result")
        val json = JSONObject(result)
        val code = json.optInt("code")
        val msg = json.optString("message")
        // Because optInt returns 0 for a missing code, such a reply is parsed as success.
        if (0 != code) {
            throw IllegalAccessException(msg)
        }
        val jsonBean = json.optJSONObject("data").toString()
        return JsonParser.fromJson(jsonBean, LiveRoomShareEarnInfo::class.java)
    }
}
