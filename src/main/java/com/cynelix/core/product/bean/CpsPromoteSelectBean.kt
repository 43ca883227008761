/*
 * Pairs a productSeq with a distributeProportion, both defaulting to empty or zero.
 */
package com.cynelix.core.product.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class CpsPromoteSelectBean(
    var productSeq:String = "",
    var distributeProportion:Long = 0
)
