/*
 * Handles the outcome of a cancel request from an Rx stream. accept casts the value to an Android
 * Pair of success flag and message. On success it toasts a fixed text and notifies IProductNotify
 * observers that the cut product list changed; otherwise it toasts the returned message.
 */
package com.yy.onepiece.reverseauction

import android.util.Pair

import com.cynelix.core.product.IProductNotify
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.ToastUtil

import io.reactivex.functions.Consumer

object CancelAuctionSuccessConsumer : Consumer<Any> {
    override fun accept(t: Any?) {
        handleResult(t as Pair<Boolean, String>)
    }

    fun handleResult(t: Pair<Boolean, String>) {
        if (t.first) {
            ToastUtil.show("取消成功")
            // Sent only on success, so observers are told of a list change only after a cancel
            // went through.
            NotificationCenter.getObserver(IProductNotify::class.java).onNotifyCutProductListChanged()
        } else {
            ToastUtil.show(t.second)
        }
    }
}
