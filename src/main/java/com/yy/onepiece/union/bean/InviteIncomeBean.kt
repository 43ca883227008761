/*
 * Holds settlement amounts as Long values in overall and month pairs: one total pair plus direct,
 * indirect and pull-new pairs, all zero by default.
 */
package com.yy.onepiece.union.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class InviteIncomeBean(
    val totalSettle: Long = 0L,
    val monthSettle: Long = 0L,
    val directSettle: Long = 0L,
    val directMonthSettle: Long = 0L,
    val inDirectSettle: Long = 0L,
    val inDirectMonthSettle: Long = 0L,
    val pullNewSettle: Long = 0L,
    val pullNewMonthSettle: Long = 0L
)
