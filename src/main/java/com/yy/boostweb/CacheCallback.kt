/*
 * Completion handler for a background OkHttp request that only logs the outcome, tagged with its
 * URL.
 */
package com.yy.boostweb

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class CacheCallback(private val url: String) : Callback {
    override fun onFailure(call: Call?, e: IOException?) {
        BoostWebLog.debug(OkHttpBoostConnection.TAG, "requestAndCacheWebResource onFailure url:$url error! $e")

    }

    override fun onResponse(call: Call?, response: Response?) {
        BoostWebLog.debug(OkHttpBoostConnection.TAG, "requestAndCacheWebResource onResponse Content-Type: ${response?.headers()?.get("Content-Type")}" +
                ", Cache-Control: ${response?.headers()?.get("Cache-Control")}" +
                ", url:$url")
        // Closing the body releases the connection; the body content itself is never read here.
        response?.body()?.close()
    }

}
