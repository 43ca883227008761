/*
 * Data holder pairing a history count with today's count, both defaulting to zero.
 */
package com.yy.onepiece.union.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class ChildOwnerOrderNumBean(
    val historyCount: Long = 0L,
    val todayCount: Long = 0L
)
