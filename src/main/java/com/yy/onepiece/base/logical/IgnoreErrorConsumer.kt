package com.yy.onepiece.base.logical

import io.reactivex.functions.Consumer

internal object IgnoreErrorConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        onIgnoredError(t)
    }

    // Errors of the invite request are ignored.
    fun onIgnoredError(e: Throwable) {

    }
}
