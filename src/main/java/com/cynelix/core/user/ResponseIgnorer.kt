/*
 * Discards every response body it receives and does nothing with it.
 */
package com.cynelix.core.user

import io.reactivex.functions.Consumer
import okhttp3.ResponseBody

internal object ResponseIgnorer : Consumer<ResponseBody> {
    override fun accept(t: ResponseBody) {
        return Unit
    }
}
