/*
 * Consumes any error from an Rx stream by showing a fixed toast, ignoring the throwable itself.
 */
package com.yy.onepiece.multimic.component

import com.yy.common.util.ToastUtil
import io.reactivex.functions.Consumer

internal object ErrorToastConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        ToastUtil.show("")
    }
}
