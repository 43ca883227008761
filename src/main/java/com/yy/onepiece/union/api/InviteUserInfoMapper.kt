/*
 * Parses a raw OkHttp body by hand: code and message come from the JSON envelope, and the data
 * field is converted into InviteUserInfo.
 */
package com.yy.onepiece.union.api

import com.yy.common.util.json.JsonParser
import com.yy.onepiece.union.bean.InviteUserInfo
import okhttp3.ResponseBody
import org.json.JSONObject

internal object InviteUserInfoMapper {
    fun extract(response: ResponseBody): InviteUserInfo {
        // ResponseBody.string reads and closes the body, so it can be consumed only once.
        val string = response.string()
        val json = JSONObject(string)
        // optInt yields 0 for an absent code, so such a reply passes; otherwise a non-zero code
        // throws IllegalAccessException carrying the message.
        val code = json.optInt("code")
        val message = json.optString("message")

        if (code != 0) {
            throw IllegalAccessException(message)
        } else {

            return JsonParser.fromJson(json.optString("data"), InviteUserInfo::class.java)
        }

    }

}
