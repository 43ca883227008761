/*
 * Turns the share-config response into a HomeShareBean. It reads and logs the whole body and
 * checks the success flag. On success it deserializes the data field; otherwise it throws, and
 * inside the Rx map that becomes onError.
 */
package com.cynelix.core.home

import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser

import okhttp3.ResponseBody

import org.json.JSONObject

internal object HomeShareBeanParser {
    fun parseShareBean(response: ResponseBody): HomeShareBean {
        // The body stream can be consumed only once, so the text is kept here for logging and
        // parsing.
        val body = response.string()
        LogHelper.logVerbose("HomeCore", "getHomePageShareInfo $body")
        val jsonObject = JSONObject(body)
        // A missing success key reads as false and leads to the throw below.
        val success = jsonObject.optBoolean("success")
        val message = jsonObject.optString("message")
        val data = jsonObject.optString("data")

        if (success) {
            return JsonParser.fromJson(data, HomeShareBean::class.java)
        } else {
            // Only the server message is carried, for example "message expired".
            throw IllegalStateException("message $message")
        }
    }
}
