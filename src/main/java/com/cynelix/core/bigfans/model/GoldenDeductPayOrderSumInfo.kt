/*
 * Serializable holder for today's paid order count and gold total, both starting at zero.
 */
package com.cynelix.core.bigfans.model

import com.yy.common.proguard.ProguardKeepClass

import java.io.Serializable

@ProguardKeepClass
class GoldenDeductPayOrderSumInfo : Serializable {
    var todayPayOrderNum: Long = 0
    var todayPayOrderGold: Long = 0
}
