/*
 * Handles failures of the Moments share-code request with a fixed share-failed toast and ignores
 * the throwable's details.
 */
package com.yy.onepiece.reverseauction.popup

import com.yy.common.util.ToastUtil

import io.reactivex.functions.Consumer

object MomentShareFailureConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        showMomentShareFailure(t)
    }

    private fun showMomentShareFailure(it: Throwable) {
        ToastUtil.show("分享失败")
    }
}
