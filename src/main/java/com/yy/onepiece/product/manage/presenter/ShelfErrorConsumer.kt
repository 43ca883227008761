/*
 * Toasts the error's message, or an up- or down-shelf failure text when it has none.
 */
package com.yy.onepiece.product.manage.presenter

import com.yy.common.ui.widget.ToastHelperHolder
import io.reactivex.functions.Consumer

class ShelfErrorConsumer(private val upShelf: Boolean) :Consumer<Throwable>{
    override fun accept(error: Throwable) {
        ToastHelperHolder.showToast(error.message?:
        (if (upShelf) "上架失败" else "下架失败"))
    }
}
