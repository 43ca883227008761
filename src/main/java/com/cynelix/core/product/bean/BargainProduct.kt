/*
 * Holds one bargain product's listing data as mutable, serializable fields. They can be filled one
 * at a time after the empty constructor, or all at once through the full constructor. toString
 * prints them for logging. Prices, fees and stock are Int, while the category, certificate id and
 * certificate amount are Long.
 */
package com.cynelix.core.product.bean

import com.yy.common.proguard.ProguardKeepClass

import java.io.Serializable

/**
 * @className BargainProduct
 */
@ProguardKeepClass
class BargainProduct : Serializable {
    /**
     * Name and description are nullable but start as an empty string, and the full constructor
     * only accepts non-null values for them.
     */
    var productName: String? = ""
    var productDesc: String? = ""
    /**
     * The full constructor never sets video and toString leaves it out, so it stays empty unless
     * assigned directly.
     */
    var video: String  = ""
    var productLowestPrice = 0  // 砍价底价
    var productPrice = 0  // 商品原价
    var stock = 0  // 商品总库存
    /**
     * With the empty constructor pics stays null until assigned.
     */
    var pics: List<String>? = null  // 商品图片
    var categoryId: Long = 0 // 分类id
    var startType = 0  // 开拍类型
    var startTypeTime: Long = 0 // 开拍时间
    var endTypeDelay = 0  // 结束类型
    var expressFee = 0  // 邮费
    var refundPolicy = 0 // 退货策略
    var certificateType = 0  // 鉴定类型
    var certificateId: Long = 0 // 鉴定方式id
    var certificateAmount: Long = 0 // 鉴定费用

    constructor() {}
    /**
     * Delegating to the empty constructor runs every property initializer first, so each
     * assignment below overwrites its default.
     */
    constructor(
        productName: String,
        productDesc: String,
        productLowestPrice: Int,
        productPrice: Int,
        stock: Int,
        pics: List<String>,
        categoryId: Long,
        startType: Int,
        startTypeTime: Long,
        endTypeDelay: Int,
        expressFee: Int,
        refundPolicy: Int,
        certificateType: Int,
        certificateId: Long,
        certificateAmount: Long
    ) : this() {
        this.productName = productName
        this.productDesc = productDesc
        this.productLowestPrice = productLowestPrice
        this.productPrice = productPrice
        this.stock = stock
        this.pics = pics
        this.categoryId = categoryId
        this.startType = startType
        this.startTypeTime = startTypeTime
        this.endTypeDelay = endTypeDelay
        this.expressFee = expressFee
        this.refundPolicy = refundPolicy
        this.certificateType = certificateType
        this.certificateId = certificateId
        this.certificateAmount = certificateAmount
    }

    /**
     * Plain string concatenation prints a null name, description or pics as "null".
     */
    override fun toString(): String {
        return ("BargainProduct(productName=" + productName + ", productDesc=" + productDesc
                + ", productLowestPrice=" + productLowestPrice + ", productPrice=" + productPrice
                + ", stock=" + stock + ", pics=" + pics + ", categoryId=" + categoryId
                + ", startType=" + startType + ", startTypeTime=" + startTypeTime
                + ", endTypeDelay=" + endTypeDelay + ", expressFee=" + expressFee
                + ", refundPolicy=" + refundPolicy + ", certificateType=" + certificateType
                + ", certificateId=" + certificateId + ", certificateAmount=" + certificateAmount + ")")
    }
}
