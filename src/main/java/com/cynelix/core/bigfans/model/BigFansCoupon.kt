/*
 * One coupon setting: discount and threshold amounts, a count, a settingSeq key and a price-tier
 * flag that defaults to low.
 */
package com.cynelix.core.bigfans.model

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class BigFansCoupon {
    var discount: Long = 0L
    var number: Int = 0
    var threshold: Long = 0
    var settingSeq: String = ""
    var isLowPrice: Boolean = true
}
