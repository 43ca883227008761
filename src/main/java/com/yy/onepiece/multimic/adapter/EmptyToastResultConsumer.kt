/*
 * Turns a removal response into a toast: accept casts any value to SellerRemoveApplyRsp and toasts
 * only when its result code is zero. A value of another type makes the cast throw
 * ClassCastException. INSTANCE is one shared consumer exposed as a static field to Java.
 */
package com.yy.onepiece.multimic.adapter

import com.cynelix.core.multimic.voice.LianMaiProtocols.SellerRemoveApplyRsp
import com.yy.common.util.ToastUtil
import io.reactivex.functions.Consumer

internal class EmptyToastResultConsumer<T : Any?> : Consumer<T> {
    override fun accept(value: T) {
        val res: SellerRemoveApplyRsp = value as SellerRemoveApplyRsp
        this.showResult(res)
    }

    fun showResult(res: SellerRemoveApplyRsp) {
        if (res.result.toInt() == 0) {
            ToastUtil.show("")
        }

    }

    companion object {
        @JvmField
        val INSTANCE: EmptyToastResultConsumer<Any> = EmptyToastResultConsumer()
    }
}
