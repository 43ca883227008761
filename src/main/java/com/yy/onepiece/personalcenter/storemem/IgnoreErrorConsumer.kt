/*
 * Error consumer that discards every error; the countdown stream uses it.
 */
package com.yy.onepiece.personalcenter.storemem

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }

}
