/*
 * Parses a footprint page response into a pair of the server's next-page flag and the decoded
 * FootPrintInfo list. A successful response must carry a data object holding hasNextPage and list.
 * A failed one throws instead, so the caller's Observable ends in onError.
 */
package com.cynelix.core.user

import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import com.yy.onepiece.personalcenter.bean.FootPrintInfo
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

internal object FootPrintInfoMapper : Function<ResponseBody, Pair<Boolean, MutableList<FootPrintInfo>>> {
    override fun apply(t: ResponseBody): Pair<Boolean, MutableList<FootPrintInfo>> {
        val responseContent = t.string()
        LogHelper.logVerbose("UserRecordCore", "queryUserFootPrintInfo return value $responseContent ")

        val json = JSONObject(responseContent)
        val success = json.optBoolean("success")
        val message = json.optString("message")

        return if (success) {
            val data = json.optJSONObject("data")
            val hasNextPage = data.optBoolean("hasNextPage")
            val jsonArray = data.optJSONArray("list")
            // The array is serialized back to text so JsonParser can map each element to
            // FootPrintInfo.
            val list = JsonParser.fromJsonList(jsonArray.toString(), FootPrintInfo::class.java)

            Pair(hasNextPage, list)
        } else {
            // An empty message falls back to "error".
            throw IllegalArgumentException(if (message.isNotEmpty()) message else "error")
        }
    }
}
