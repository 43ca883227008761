/*
 * Turns a failed download into an empty-string item followed by completion, so the emitter's
 * subscriber never receives an error.
 */
package com.cynelix.core.smallvideo

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

internal class DownloadErrorConsumer(private val emitter: ObservableEmitter<String>) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        onDownloadError(t)
    }

    fun onDownloadError(error: Throwable) {
        emitter.onNext("")
        emitter.onComplete()
    }
}
