/*
 * View contract that the commission presenter drives. It receives the formatted rate, tip text,
 * price and postage, editability, toasts and the promotion-related state.
 */
package com.yy.onepiece.product.createproduct.widget.iview

import com.yy.onepiece.base.mvp.PresenterView

interface IProductCommission : PresenterView {
    fun changeCommissionRate(rate: String)

    fun setCommissionTip(tip: String)

    fun setPriceAndPost(price : Long, post : Long)

    fun canEditCommission(canEdit : Boolean)

    fun showToast(info : String)

    fun showPromoteContainer()

    fun getIsSetAsCpsPromote() : Boolean

    fun setIsCpsPrmote(isSet : Boolean)

    fun setSkuPriceAndPost(sku: String, price: Long, express: Long)
}
