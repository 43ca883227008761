/*
 * Serializable holder of a money threshold plus a normal rate and a fans rate, all defaulting to
 * zero.
 */
package com.cynelix.core.bigfans.model

import com.yy.common.proguard.ProguardKeepClass

import java.io.Serializable

@ProguardKeepClass
class GoldenDeductPaySettingInfo : Serializable {
    var thresholdMoneyAmount: Long = 0
    var normalRate: Long = 0
    var fansRate: Long = 0
}
