/*
 * Posts a pager-fragment event on RxBus, notifies IProductNotify observers with code 0 and shows a
 * success toast. It does this whether the result is true or false.
 */
package com.yy.onepiece.product.manage.presenter

import com.cynelix.core.product.IProductNotify
import com.yy.common.notification.NotificationCenter
import com.yy.common.rx.RxBus
import com.yy.common.util.ToastUtil
import com.yy.onepiece.product.manage.ProductManagePagerFragment
import io.reactivex.functions.Consumer

object ShelfSuccessConsumer : Consumer<Boolean> {
    override fun accept(result: Boolean) {
        RxBus.getInstance().post(ProductManagePagerFragment.ProductManagePagerFragmentEvent())
        NotificationCenter.getObserver(IProductNotify::class.java).onShelvesProduct(0, "")
        ToastUtil.showToast("上架成功")
    }
}
