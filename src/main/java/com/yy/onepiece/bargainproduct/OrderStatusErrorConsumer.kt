/*
 * Error handler for order-status queries that shows a fixed toast, ignoring the throwable.
 */
package com.yy.onepiece.bargainproduct

import com.yy.common.util.ToastUtil
import io.reactivex.functions.Consumer

internal object OrderStatusErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        ToastUtil.showToast("获取订单状态失败")
    }
}
