/*
 * Error consumer that silently discards any throwable it is given.
 */
package com.yy.onepiece.product

import io.reactivex.functions.Consumer

internal object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // IGNORE
    }
}
