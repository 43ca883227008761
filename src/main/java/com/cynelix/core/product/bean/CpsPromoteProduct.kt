/*
 * Describes one promoted product as a mutable data class; every property has a default, and picUrl
 * gets a new empty list per instance.
 */
package com.cynelix.core.product.bean

import com.yy.common.proguard.ProguardKeepClass

import java.util.ArrayList

@ProguardKeepClass
data class CpsPromoteProduct(
    var productId: Long = 0,    //带货商品id
    var productSeq: String = "",// 商品编号
    var productName: String = "",
    var skuSeq: String = "",
    var picUrl: ArrayList<String> = arrayListOf(),
    var supplyPrice: Long = 0,
    var suggestPrice: Long = 0,
    var promoteState: Int = 0,
    var stockNum: Long = 0,
    var soldNum: Long = 0,
    var productPrice: Long = 0
)
