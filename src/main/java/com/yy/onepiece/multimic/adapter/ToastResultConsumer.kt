/*
 * Turns an end-link response into a toast: accept casts the value to SellerEndLinkRsp and toasts
 * for every result. A non-zero result code shows the server message unless that message is empty.
 * INSTANCE exposes one shared consumer as a static field to Java.
 */
package com.yy.onepiece.multimic.adapter

import com.cynelix.core.multimic.voice.LianMaiProtocols.SellerEndLinkRsp
import com.yy.common.util.ToastUtil
import io.reactivex.functions.Consumer

internal class ToastResultConsumer<T : Any?> : Consumer<T> {
    override fun accept(value: T) {
        val res: SellerEndLinkRsp = value as SellerEndLinkRsp
        this.showResult(res)
    }

    fun showResult(res: SellerEndLinkRsp) {
        if (res.result.toInt() == 0) {
            ToastUtil.show("")
        } else {
            ToastUtil.show(if (res.message.isEmpty()) "" else res.message)
        }

    }

    companion object {
        @JvmField
        val INSTANCE: ToastResultConsumer<Any> = ToastResultConsumer()
    }
}
