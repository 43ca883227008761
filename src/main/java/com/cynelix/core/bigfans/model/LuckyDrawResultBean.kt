/*
 * Serializable outcome of a draw task: award and coupon data, task and seller ids, status, and
 * lists of hit and unhit users.
 */
package com.cynelix.core.bigfans.model

import com.yy.common.proguard.ProguardKeepClass

import java.io.Serializable

@ProguardKeepClass
class LuckyDrawResultBean : Serializable {
    var awardName = ""
    var awardUnderlinedPrice: Long = 0
    var awardStock = 0
    var awardPics = ""
    var couponDiscountNum: Long = 0 // 优惠券discountNum
    var couponDiscountMaxAmount: Long = 0
    var taskId: Long = 0
    var sellerId: Long = 0
    var taskStatus = 0
    /**
     * Both lists start empty and mutable, so a fresh instance can be appended to without a null
     * check.
     */
    var hitBuyerList = mutableListOf<LuckyDrawAwardMen>()
    var unhitBuyerList = mutableListOf<LuckyDrawAwardMen>()
    var awardSalesPrice: Long = 0
}
