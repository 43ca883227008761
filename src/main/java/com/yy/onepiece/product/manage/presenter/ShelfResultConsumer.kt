/*
 * Handles a batch up- or down-shelf result. A true result posts a pager-fragment event and a
 * ProductManageFlag on RxBus and shows a success toast for the direction given at construction;
 * false does nothing.
 */
package com.yy.onepiece.product.manage.presenter

import com.yy.common.rx.RxBus
import com.yy.common.ui.widget.ToastHelperHolder
import com.yy.onepiece.product.manage.ProductManagePagerFragment
import com.yy.onepiece.product.manage.model.ProductManageFlag
import io.reactivex.functions.Consumer

class ShelfResultConsumer(private val upShelf: Boolean) : Consumer<Boolean> {
    override fun accept(result: Boolean) {
        if (result) {
            RxBus.getInstance().post(ProductManagePagerFragment.ProductManagePagerFragmentEvent())
            RxBus.getInstance().post(ProductManageFlag())
            if (upShelf) ToastHelperHolder.showToast("上架成功") else ToastHelperHolder.showToast("下架成功")
        }
    }
}
