/*
 * Handles the result of a batch delete. Only a true result posts a pager-fragment event and a
 * ProductManageMarker on RxBus, then shows a success toast; false does nothing.
 */
package com.yy.onepiece.product.manage.presenter

import com.yy.common.rx.RxBus
import com.yy.common.ui.widget.ToastHelperHolder
import com.yy.onepiece.product.manage.ProductManagePagerFragment
import com.yy.onepiece.product.manage.model.ProductManageMarker
import io.reactivex.functions.Consumer

object DeleteSuccessConsumer : Consumer<Boolean> {
    override fun accept(result: Boolean) {
        if (result) {
            RxBus.getInstance().post(ProductManagePagerFragment.ProductManagePagerFragmentEvent())
            RxBus.getInstance().post(ProductManageMarker())
            ToastHelperHolder.showToast("删除成功")
        }
    }
}
