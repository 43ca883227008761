/*
 * Groups coupon settings into low-price and high-price lists, together with a minimum total
 * discount.
 */
package com.cynelix.core.bigfans.model

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class BigFansCouponConfigure {
    var minimumTotalDiscount: Long = 0
    var lowPriceList: ArrayList<BigFansCoupon> = arrayListOf()
    var highPriceList: ArrayList<BigFansCoupon> = arrayListOf()

    /**
     * Empties the existing lists in place, so anyone holding the same list objects also sees them
     * emptied.
     */
    fun reset() {
        minimumTotalDiscount = 0
        lowPriceList.clear()
        highPriceList.clear()
    }
}
