/*
 * Holds one product's identifiers, name, prices, sold and stock counts, promotion state and
 * picture URLs, and the URL list may be null.
 */
package com.cynelix.core.product.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class ExplosionProductInfo(
    val productId: Long,
    val productSeq: String,
    val productName: String,
    val skuSeq: String,
    val suggestPrice: Long,
    val supplyPrice: Long,
    val soldNum: Int,
    val stockNum:Int,
    val promoteState:Int,
    val picUrl: List<String>?
)
