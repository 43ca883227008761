/*
 * RxJava error Consumer that forwards the throwable's message to a string callback, or an empty
 * string when null.
 */
package com.yy.onepiece.utils.share

import io.reactivex.functions.Consumer

class ErrorMessageConsumer(val onError: (String) -> Unit) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        handleError(t)
    }

    private fun handleError(e: Throwable) {
        onError(e.message ?: "")
    }
}
