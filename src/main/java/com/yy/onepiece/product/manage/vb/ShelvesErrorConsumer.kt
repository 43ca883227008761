/*
 * Shared, lazily created error consumer for the up-shelf request; errors it receives show nothing,
 * and the row stays.
 */
package com.yy.onepiece.product.manage.vb

import io.reactivex.functions.Consumer

internal class ShelvesErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        handleError(throwable)
    }


    protected fun handleError(e: Throwable) {
    }

    companion object {
        val instance by lazy { ShelvesErrorConsumer() }
    }
}
