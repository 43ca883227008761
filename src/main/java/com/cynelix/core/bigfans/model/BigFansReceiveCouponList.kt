/*
 * A batch of received coupon records together with an indexSeq value. Its elements are also
 * Serializable, so the whole batch can be serialized.
 */
package com.cynelix.core.bigfans.model

import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

@ProguardKeepClass
class BigFansReceiveCouponList : Serializable {
    var indexSeq: Long = 0L
    var detailList: ArrayList<BigFansReceiveCoupon> = arrayListOf()
}
