/*
 * Holds a discount amount and a discount rake as mutable Longs that default to zero.
 */
package com.cynelix.core.order.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class ShareEarnMomenyInfo(
    var discountAmount:Long = 0L,
    var discountRake:Long = 0L
) {
}
