/*
 * A serializable record of one lucky-draw task from the user's side. It holds the same award and
 * coupon fields as the seller record, plus the draw count, the hit flag, the order sequence and
 * the buyer award status.
 */
package com.cynelix.core.bigfans.model

import java.io.Serializable

class UserLuckyDrawTaskBean : Serializable{
    var id:Long=0
    var awardName:String = ""
    var awardSalesPrice:Long = 0
    var awardUnderlinedPrice:Long = 0
    var awardPics :String = ""
    var awardStock:Int = 0
    var couponDiscountNum:Long = 0
    var couponDiscountMaxAmount:Long = 0
    var taskPayGold:Int =0
    var buyerNum:Int = 0
    var taskStatus:Int = 0
    var lotteryDrawNum:Long = 0
    var taskPayTotalGold:Int = 0
    var hit:Boolean = false
    var orderSeq:String = ""
    var buyerAwardStatus:Int = 0
}
