/*
 * A serializable record of one lucky-draw award task as a seller sees it, with award, coupon and
 * gold fields defaulting to zero or empty.
 */
package com.cynelix.core.bigfans.model

import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

@ProguardKeepClass
class SellerLuckyDrawRecordListBean : Serializable {
    var id: Long = 0
    var awardName: String = ""
    var awardSalesPrice: Long = 0
    var awardUnderlinedPrice: Long = 0
    var awardPics: String = ""
    var awardStock: Int = 0
    var couponDiscountNum: Long = 0
    var couponDiscountMaxAmount: Long = 0
    /**
     * taskPayGold and taskPayTotalGold are Long here, while the fields of the same names in
     * UserLuckyDrawTaskBean are Int.
     */
    var taskPayGold:Long=0
    var buyerNum:Int=0
    var taskStatus:Int=0
    var taskPayTotalGold:Long=0

}
