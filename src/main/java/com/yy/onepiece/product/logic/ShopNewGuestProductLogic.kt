/*
 * Fixed-price creation logic whose restoreBuyLimit sets the SHOP_NEW_GUEST restriction code with a
 * value of 0 on group 1's buy-restriction view.
 */
package com.yy.onepiece.product.logic

import com.cynelix.core.product.bean.BuyRestrictionType
import com.yy.onepiece.product.component.IProductView
import com.yy.onepiece.product.component.view.IProductBuyRestriction

/**
 * <p> 店铺新客限购商品
 *
 */
class ShopNewGuestProductLogic(private val fullView: IProductView) : CreateFixPriceProductLogic(fullView){

    override fun restoreBuyLimit() {
        findFragment(1,IProductBuyRestriction::class.java)?.let {
            it.setBuyREstriction(BuyRestrictionType.SHOP_NEW_GUEST.code, 0)
        }
    }

}
