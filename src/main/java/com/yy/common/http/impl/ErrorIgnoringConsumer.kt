/*
 * Serves as an Rx error callback that does nothing with the throwable it receives.
 */
package com.yy.common.http.impl

import io.reactivex.functions.Consumer

object ErrorIgnoringConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        // ignore
    }
}
