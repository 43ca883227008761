/*
 * Serializable seller-side item holding a url, award name, prices, stock, two gold figures and
 * coupon figures, every one defaulting to zero or an empty string.
 */
package com.cynelix.core.bigfans.model

import com.yy.common.proguard.ProguardKeepClass

import java.io.Serializable

@ProguardKeepClass
class SellerGoldenLuckyItemBean: Serializable {
    var url: String = ""
    var awardName: String = ""
    var awardUnderlinedPrice: Long = 0
    var taskPayTotalGold: Long = 0
    var awardStock: Int = 0
    var awardSalesPrice: Long = 0
    var taskPlayGold: Long = 0
    var couponDiscountNum: Long = 0 // 优惠券discountNum
    var couponDiscountMaxAmount: Long = 0

}
