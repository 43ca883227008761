/*
 * Holds two counters, each defaulting to zero when not supplied.
 */
package com.yy.onepiece.union.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class LockFansNumBean(
    val lockFans:Long = 0L,
    val thisMonCount: Long = 0L
)
