/*
 * Handles failures of the WeChat share-code request with a fixed share-failed toast and does not
 * show the throwable itself.
 */
package com.yy.onepiece.reverseauction.popup

import com.yy.common.util.ToastUtil

import io.reactivex.functions.Consumer

object WechatShareFailureConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        showWechatShareFailure(t)
    }

    private fun showWechatShareFailure(it: Throwable) {
        ToastUtil.show("分享失败")
    }
}
