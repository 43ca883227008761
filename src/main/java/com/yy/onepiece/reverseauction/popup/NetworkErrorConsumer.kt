/*
 * Toasts one fixed network-error message for any failure; the remaining-count load uses it,
 * including for its five-second timeout.
 */
package com.yy.onepiece.reverseauction.popup

import com.yy.common.util.ToastUtil

import io.reactivex.functions.Consumer

object NetworkErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        showNetworkError(t)
    }

    private fun showNetworkError(it: Throwable) {
        ToastUtil.show("网络异常")
    }
}
