/*
 * Shows a fixed "cancel failed" toast for any value an Rx stream passes in, after casting it to
 * Throwable.
 */
package com.yy.onepiece.reverseauction

import com.yy.common.util.ToastUtil

import io.reactivex.functions.Consumer

object CancelAuctionErrorConsumer : Consumer<Any> {
    override fun accept(t: Any?) {
        handleError(t as Throwable)
    }

    fun handleError(t: Throwable) {
        ToastUtil.show("取消失败")
    }
}
