/*
 * Toasts a failed coupon claim, using the error's own message, or a fixed fallback text when that
 * message is null or empty.
 */
package com.yy.onepiece.shop.fragments

import com.yy.common.ui.widget.ToastHelperHolder
import io.reactivex.functions.Consumer

internal object ClaimErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        ToastHelperHolder.ToastUtils.showToast(
            if (throwable.message.isNullOrEmpty()) "领取优惠券失败" else throwable.message!!
        )
    }
}
