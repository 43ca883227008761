/*
 * Swallows every Throwable it receives, so an Rx error ends silently.
 */
package com.cynelix.core.user

import io.reactivex.functions.Consumer

internal object ErrorIgnorer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        return Unit
    }
}
