/*
 * Serializable win record of award price, coupon figures, pictures and a coupon flag.
 */
package com.cynelix.core.bigfans.model

import com.yy.common.proguard.ProguardKeepClass

import java.io.Serializable

@ProguardKeepClass
class LuckyDrawWinBean : Serializable {
    var awardUnderlinedPrice: Long = 0
    var couponDiscountNum: Long = 0
    var couponDiscountMaxAmount: Long = 0
    var awardPics: String = ""
    /**
     * Starts true, unlike the other fields, which start at zero or empty.
     */
    var isCouponWin: Boolean = true
}
