/*
 * Reads an OkHttp response body to its full text so it can be used as a map step in Rx chains.
 */
package com.yy.common.http.impl

import io.reactivex.functions.Function
import okhttp3.ResponseBody
import java.io.IOException

object BodyStringFunction : Function<ResponseBody, String> {

    @Throws(IOException::class)
    override fun apply(t: ResponseBody): String {
        return t.string()
    }
}
