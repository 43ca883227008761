package com.yy.onepiece.product.manage.vb

import com.yy.common.util.ToastUtil
import io.reactivex.functions.Consumer

/**
 * Shows a toast on delete errors; the row stays. Supplying it keeps RxJava from routing the error
 * to its global handler.
 */
internal class DeleteErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        handleError(throwable)
    }


    protected fun handleError(e: Throwable) {
        ToastUtil.showToast("操作失败，请稍后重试")
    }

    companion object {
        val instance by lazy { DeleteErrorConsumer() }
    }
}
