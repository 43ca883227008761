package com.yy.onepiece.product.manage.presenter

import com.yy.common.mLog.LogHelper
import com.yy.common.ui.widget.ToastHelperHolder
import io.reactivex.functions.Consumer

/**
 * A single shared instance. A non-Throwable input throws ClassCastException; a Throwable is logged
 * and produces the generic failure toast.
 */
object DeleteErrorConsumer : Consumer<Any> {

    override fun accept(t: Any) {
        handleDeleteError(t as Throwable)
    }

    private fun handleDeleteError(t: Throwable) {
        LogHelper.logError("ProductManagePagerPresenter", "requestBatchDeleteProduct error!", t)
        ToastHelperHolder.ToastUtils.showToast("删除失败")
    }

}
