/*
 * Mutable holder of auction start time, start type and delay settings, each zero by default.
 */
package com.cynelix.core.product.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class AuctionEndTimeInfo {
    /**结束时间*/
    var startTime: Long = 0
    var timeDelayDate: Long = 0L
    var timeDelaySecond: Long = 0L
    /**结束时间类型*/
    var startType: Int = 0
    var timeDelayType: Int = 0
}
