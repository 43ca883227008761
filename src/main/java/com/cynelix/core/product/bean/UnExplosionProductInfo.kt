/*
 * Serializable product summary; the check flag and prices live in the body, so equals, hashCode
 * and copy ignore them.
 */
package com.cynelix.core.product.bean

import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

@ProguardKeepClass
data class UnExplosionProductInfo(
    val productName: String,
    val productSeq: String,
    val skuSeq: String,
    val pics: MutableList<String>?,
    val soldStockCount: Int,
    ) : Serializable {

    var isCheck: Boolean = false

    var supplyPrice = 0L

    var suggestPrice = 0L
}
