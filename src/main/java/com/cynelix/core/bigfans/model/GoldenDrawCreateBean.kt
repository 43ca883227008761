/*
 * Serializable, mutable bean carrying a sid with award name, prices, stock, pictures, coupon
 * figures and task gold, every field defaulting to zero or an empty string.
 */
package com.cynelix.core.bigfans.model

import com.yy.common.proguard.ProguardKeepClass

import java.io.Serializable

@ProguardKeepClass
class GoldenDrawCreateBean : Serializable {
    var sid: Long = 0
    var awardName: String = ""
    var awardUnderlinedPrice: Long = 0
    var awardStock: Long = 0
    var awardPics: String = ""
    var couponDiscountNum: Long = 0 // 优惠券discountNum
    var couponDiscountMaxAmount: Long = 0
    var taskPayGold: Long = 0
    var awardSalesPrice: Long = 0
    /**
     * Prints all nine fields in declaration order, wrapping the two string fields in single
     * quotes.
     */
    override fun toString(): String {
        return "GoldenDrawCreateBean(sid=$sid, awardName='$awardName', awardUnderlinedPrice=$awardUnderlinedPrice, awardStock=$awardStock, awardPics='$awardPics', couponDiscountNum=$couponDiscountNum, couponDiscountMaxAmount=$couponDiscountMaxAmount, taskPayGold=$taskPayGold, awardSalesPrice=$awardSalesPrice)"
    }


}
