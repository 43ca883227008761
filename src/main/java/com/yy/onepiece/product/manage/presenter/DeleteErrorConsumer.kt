package com.yy.onepiece.product.manage.presenter

import com.yy.common.ui.widget.ToastHelperHolder
import io.reactivex.functions.Consumer

/**
 * A single shared instance. A non-Throwable input throws ClassCastException; a Throwable only
 * produces the generic failure toast.
 */
object DeleteErrorConsumer : Consumer<Any> {

    override fun accept(t: Any) {
        handleDeleteError(t as Throwable)
    }

    private fun handleDeleteError(t: Throwable) {
        ToastHelperHolder.ToastUtils.showToast("删除失败")
    }

}
