package com.yy.onepiece.product.manage.presenter

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

/**
 * This only logs, so the user sees no message for a failed delete.
 */
object DeleteErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        LogHelper.logError("ProductManagePagerPresenter", "requestBatchDeleteProduct error!", error)
    }
}
