/*
 * Contract that reads the purchase limit as a BuyRestriction and sets it from a code and a count.
 */
package com.yy.onepiece.product.component.view

import com.cynelix.core.product.bean.BuyRestriction
import com.yy.onepiece.base.mvp.PresenterView

interface IProductBuyRestriction : PresenterView {
    fun getProductBuyRestriction(): BuyRestriction

    fun setBuyREstriction(code: Int, num: Int)

}
