package com.cynelix.core.share

import io.reactivex.e
import io.reactivex.functions.Function

object FalseOnErrorFallback : Function<Throwable, e<Boolean>> {

    /**
     * Every throwable is swallowed and replaced by a single false, so the stream completes
     * normally.
     */
    override fun apply(it: Throwable): e<Boolean> {
        return e.just(false)
    }
}
