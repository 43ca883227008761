/*
 * One received coupon record with an amount, a time and a seller name. It is Serializable, like
 * the list class that holds it.
 */
package com.cynelix.core.bigfans.model

import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

@ProguardKeepClass
class BigFansReceiveCoupon : Serializable {
    var couponSendAmount: Long = 0L
    var couponSendTime: Long = 0L
    var sellerName: String = ""
}
