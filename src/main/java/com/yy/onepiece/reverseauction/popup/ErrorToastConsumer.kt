/*
 * Shows any RxJava error as a toast of the throwable's toString(); the invite-list load sends its
 * failures here.
 */
package com.yy.onepiece.reverseauction.popup

import com.yy.common.util.ToastUtil

import io.reactivex.functions.Consumer

object ErrorToastConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        showErrorToast(t)

    }

    private fun showErrorToast(e: Throwable) {
        ToastUtil.show(e.toString())
    }
}
