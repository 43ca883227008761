/*
 * Immutable record of four required boolean flags, one per named stone.
 */
package com.yy.onepiece.personalcenter.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class ValuationInfo (
    val jadeite:Boolean,
    val nephrite:Boolean,
    val amber: Boolean,
    val turquoise: Boolean
)
