/*
 * Mutable, Serializable record of one product's management state; every parameter has a default,
 * so Kotlin also generates a no-argument constructor.
 */
package com.cynelix.core.product.bean

import com.yy.common.proguard.ProguardKeepClass

import java.io.Serializable

@ProguardKeepClass
data class CpsProductManageInfo(
        var cpsProductVo: ItemCpsProduct = ItemCpsProduct(),
        var sellerId: Long = 0,
        var productSeq: String = "",
        var sellerProductSeq: String = "",
        var categoryId: Long = 0,
        var isUpShelve: Boolean = false,
        var isRecommend: Boolean = false,
        var isShowcase: Boolean = false
):Serializable
