/*
 * Pairs an integer code with a text description; both have defaults.
 */
package com.yy.onepiece.union.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class WithdrawLimitBean(
    val code: Int = 0,
    val desc: String = ""
)
