/*
 * A chosen coupon. couponValue and isLowPrice are transient, so Java serialization and Gson skip
 * them and only number and settingSeq are kept.
 */
package com.cynelix.core.bigfans.model

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class BigFansCouponSelect {
    @Transient
    var couponValue: Long = 0
    var number: Int = 0
    var settingSeq: String = ""
    @Transient
    var isLowPrice: Boolean = true
}
