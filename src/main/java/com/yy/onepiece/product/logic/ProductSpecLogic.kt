package com.yy.onepiece.product.logic

import com.yy.common.util.ToastUtil
import com.yy.onepiece.product.component.IProductView

/**
 * Edits an auction product that is already listed (product type 5). It works as the auction edit
 * screen does; the spec change answers through onSpecResult.
 */
class ProductSpecLogic(v: IProductView) : AuctionProductEditPresenter(v) {

    /** Result code 0 closes the screen; any other shows the server's message. */
    fun onSpecResult(code: Int, msg: String, extend: Map<*, *>) {
        view.dimissLoading()
        if (code == 0) {
            ToastUtil.showToast("商品修改成功")
            view.goFinish()
        } else {
            ToastUtil.showToast(if (msg.isEmpty()) "更新失败" else msg)
        }
    }
}
