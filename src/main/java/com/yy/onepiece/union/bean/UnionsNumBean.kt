/*
 * Holds three seller counts, each defaulting to zero if not supplied.
 */
package com.yy.onepiece.union.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class UnionsNumBean(
    val potentialSeller: Int = 0,
    val directSeller: Int = 0,
    val indirectSeller: Int = 0
)
