/*
 * Maps each OkHttp response body to its full text for Rx chains.
 */
package com.cynelix.core.im

import io.reactivex.functions.Function
import okhttp3.ResponseBody

object ResponseStringMapper: Function<ResponseBody, String> {
    override fun apply(it: ResponseBody): String {
        return it.string()
    }
}
