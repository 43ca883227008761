/*
 * Shared error handler that shows a fixed network-failure toast and ignores the throwable.
 */
package com.yy.onepiece.bargainproduct

import com.yy.common.util.ToastUtil
import io.reactivex.functions.Consumer

internal object NetworkErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        ToastUtil.showToast("网络异常")
    }
}
