/*
 * Gson-mapped coupon record kept intact by ProguardKeepClass, whose strategy code tells a discount
 * coupon from other coupons.
 */
package com.yy.onepiece.home.bean

import com.google.gson.annotations.SerializedName
import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class Coupon (
    var uid: Long = 0,
    @SerializedName("coupon_seq")
    var couponSeq: String? = "",
    var strategy: Int = 0,
    var threshold: Long = 0,
    var amount: Long = 0,
    var percent: Int = 0,
    @SerializedName("expire_hour")
    var expireHours: Int = 0,
    @SerializedName("expire_type")
    var expireType : Int = 0,
    @SerializedName("start_time")
    var startTime : Long = 0,
    @SerializedName("end_time")
    var endTime : Long = 0,
) : BaseItemData() {

    /**
     * True only when strategy is 200; any other code, including the default 0, counts as not a
     * discount.
     */
    fun isDiscount() : Boolean {
        // 折扣策略
        return strategy == 200
    }
}
