/*
 * Holds mutable red-packet settings, each with a default, so an instance can be built with no
 * arguments and then changed field by field.
 */
package com.yy.onepiece.marketingtools

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class RedPacketConfigCache(
        var redpackType: Int = 2,
        var checkedHour: Int = 20,
        var checkedMin: Int = 0,
        var redPacketCount: Long = 0L,
        var redPacketAmount: Long = 0L,
        var watchRequireType: Int = 1,
        var auto: Boolean = true
)
