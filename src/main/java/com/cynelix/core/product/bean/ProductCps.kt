/*
 * Holds one listed product with its two prices as Long values and its source platform; addStore
 * and promotionRate can be changed, the other fields are fixed.
 */
package com.cynelix.core.product.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class ProductCps(var addStore: Boolean,
                      val pics: List<String>?,
                      val productName: String,
                      val productPrice: Long, //市场价
                      val productSeq: String,
                      val skuSeq: String,
                      val promotionPrice: Long, //优店价
                      val salesNum: String?,
                      val sourcePlatformName: String?,
                      val sourcePlatform: Int,
                      var promotionRate: Int
) {
    /**
     * True only when sourcePlatform is exactly 1; any other code gives false.
     */
    fun isPinDuoDuo() = sourcePlatform == 1
}
