/*
 * On any error, notifies IProductNotify observers through onShelvesProduct with code 1 and shows a
 * failure toast; the error itself is not used.
 */
package com.yy.onepiece.product.manage.presenter

import com.cynelix.core.product.IProductNotify
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.ToastUtil
import io.reactivex.functions.Consumer

object ShelfFailureConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        NotificationCenter.getObserver(IProductNotify::class.java).onShelvesProduct(1, "")
        ToastUtil.showToast("上架失败")
    }
}
