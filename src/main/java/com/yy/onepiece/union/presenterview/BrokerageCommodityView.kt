/*
 * Declares the view callbacks for a brokerage commodity screen: a total-sale Price, a list of
 * untyped items, and an error signal.
 */
package com.yy.onepiece.union.presenterview

import com.yy.common.util.price.Price
import com.yy.onepiece.base.mvp.PresenterView

interface BrokerageCommodityView : PresenterView {

    fun updateTotalDistributeSaleAmount(price: Price)
    fun updateCommodityResponse(datas: List<Any>)
    fun showError()

}
