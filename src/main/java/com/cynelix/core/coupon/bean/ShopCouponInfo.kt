/*
 * Serializable data holder for a shop coupon. It holds the threshold and amount, the expiry
 * settings and the seller id. isDiscount is true only when strategy equals 200.
 */
package com.cynelix.core.coupon.bean

import com.yy.common.proguard.ProguardKeepClass

import java.io.Serializable

@ProguardKeepClass
data class ShopCouponInfo(
        var couponSeq: String = "",

        var name: String = "",

        var strategy: Int = 0,
        var percent: Int = 0,
        /**
         * 门槛
         */
        var threshold: Long,
        /**
         * 金额
         */
        var amount: Long,
        /**
         * 到期类型
         */
        var expireType: Int,
        var expireHour: Long,
        var expireStartDate: Long,
        var expireEndDate: Long,
        var sellerId: String
) : Serializable {
    val isDiscount: Boolean
        get() {
            return strategy == 200
        }
}
