/*
 * Toasts the reply to a confirmed hot-push request: success text, or else a failure toast built
 * from msg and code.
 */
package com.yy.onepiece.product.manage.vb

import com.cynelix.core.product.ProductProtocols
import com.yy.common.ui.widget.ToastHelperHolder
import com.yy.common.yyp.util.isSuccess
import io.reactivex.functions.Consumer

internal class RecommendSaveConsumer : Consumer<ProductProtocols.RecommendProductRsp> {

    override fun accept(rsp: ProductProtocols.RecommendProductRsp?) {
        // RxJava never emits null values, so this !! does not throw.
        handleResponse(rsp!!)
    }

    internal fun handleResponse(rsp: ProductProtocols.RecommendProductRsp) {
        if (rsp.code.isSuccess()) {
            ToastHelperHolder.showToast("保存成功")
        } else {
            ToastHelperHolder.showToast(rsp.msg, "热推失败 " + rsp.code)
        }
    }



    companion object {
        val instance by lazy { RecommendSaveConsumer() }
    }
}
