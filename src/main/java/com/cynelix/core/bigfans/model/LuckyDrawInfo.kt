/*
 * Serializable, mutable snapshot of one lucky-draw task: award details and pictures, coupon
 * figures, the gold needed per draw and in total, status, buyer count, the start and end times,
 * the caller's own draw count and a sid. Every field defaults to zero or an empty string, so an
 * unfilled instance reads as zero values rather than null.
 */
package com.cynelix.core.bigfans.model

import com.yy.common.proguard.ProguardKeepClass

import java.io.Serializable

@ProguardKeepClass
class LuckyDrawInfo : Serializable {
    var taskId: Long = 0
    var sellerId: Long = 0
    var awardName: String = ""
    var awardUnderlinedPrice: Long = 0
    var awardStock: Int = 0
    var awardPics: String = ""
    var couponDiscountNum: Long = 0 // 优惠券discountNum
    var couponDiscountMaxAmount: Long = 0
    var taskPayGold: Long = 0 // 需要消费多少金币得到抽奖次数
    var taskStatus: Int = 0
    var buyerNum: Int = 0 //参与人数
    var taskStartTime: Long = 0
    var taskEndTime: Long = 0
    var taskPayTotalGold: Long = 0
    var myDrawNum: Long = 0  //已抽奖次数
    var sid: Long = 0
    var awardSalesPrice: Long = 0  //售价

    /**
     * Prints all seventeen fields in declaration order for logging, quoting only the two string
     * fields.
     */
    override fun toString(): String {
        return "LuckyDrawInfo(taskId=$taskId, sellerId=$sellerId, awardName='$awardName', awardUnderlinedPrice=$awardUnderlinedPrice, awardStock=$awardStock, awardPics='$awardPics', couponDiscountNum=$couponDiscountNum, couponDiscountMaxAmount=$couponDiscountMaxAmount, taskPayGold=$taskPayGold, taskStatus=$taskStatus, buyerNum=$buyerNum, taskStartTime=$taskStartTime, taskEndTime=$taskEndTime, taskPayTotalGold=$taskPayTotalGold, myDrawNum=$myDrawNum, sid=$sid, awardSalesPrice=$awardSalesPrice)"
    }

}
