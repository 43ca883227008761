/*
 * Final error handler of the auto lock fans post; received errors trigger no further action.
 */
package com.cynelix.core.user

import io.reactivex.functions.Consumer

internal object AutoLockFansErrorConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) = onError(t)

    private fun onError(e: Throwable) {
    }
}
