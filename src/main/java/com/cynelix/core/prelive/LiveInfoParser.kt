/*
 * Maps the live-info response to a LiveInfoBean. A nonzero code throws IllegalStateException
 * carrying the code and message.
 */
package com.cynelix.core.prelive

import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

internal object LiveInfoParser : Function<ResponseBody, LiveInfoBean> {

    internal fun parseLiveInfo(response: ResponseBody): LiveInfoBean {
        val result = response.string()
        val json = JSONObject(result)
        val code = json.optInt("code")
        val message = json.optString("message")
        if (code != 0) {
            throw IllegalStateException("code:$code, msg:$message")
        }

        // optString renders a data object as its JSON text, which JsonParser then binds to
        // LiveInfoBean. A missing data key gives an empty string.
        return JsonParser.fromJson(json.optString("data"), LiveInfoBean::class.java)

    }

    override fun apply(response: ResponseBody): LiveInfoBean {
        return parseLiveInfo(response)
    }

}
