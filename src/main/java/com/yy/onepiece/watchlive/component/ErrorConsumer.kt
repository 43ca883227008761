/*
 * Swallows any error passed to it, so a failed request ends silently.
 */
package com.yy.onepiece.watchlive.component

import io.reactivex.functions.Consumer

internal object ErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        ignoreError(e)
    }

    fun ignoreError(e: Throwable) {
        //错误直接忽略
    }

}
