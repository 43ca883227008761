/*
 * Models one page of shop comments as nested Serializable data classes. The outer class holds
 * paging fields and a list of comment entries. Each entry bundles buyer, seller, order and product
 * details with images and scores. Nearly every field is nullable, so readers must handle absent
 * values.
 */
package com.yy.onepiece.shop.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * 评论信息
 */
data class ShopCommentDetailInfo(
    val total: Int?,
    val pageNum: Int?,
    val pageSize: Int?,
    val hasNext: Boolean?,
    val commentVoList: ArrayList<CommentDetailInfo>?
) : Serializable {
    /**
     * One comment entry; its nested types are also Serializable so the whole entry can be
     * serialized with its parent.
     */
    data class CommentDetailInfo(
        val commentId: String?,
        val createTime: Long?,
        val content: String?,
        val evaluate: Int?,
        val canChange: Boolean?,
        val buyerInfo: BuyerInfo?,
        val sellerInfo: SellerInfo?,
        val imgs: ArrayList<String>?,
        val order: OrderInfo?,
        val product: ProductInfo?,
        val descScore: Int?,//宝贝与描述相符
        val expressScore: Int?,//物流服务
        val attitudeScore: Int?//卖家的服务态度
    ) : Serializable {
        /**
         * Unlike the other fields, avator and buyerLevel have non-null types.
         */
        data class BuyerInfo(
            val yyUid: String?,
            val imid: String?,
            val nickname: String?,
            val sign: String?,
            val avator: String,
            val buyerLevel: Int,
            val buyerLevelIcon: String?
        ) : Serializable

        data class SellerInfo(
            val imid: String?,
            val nickname: String?,
            val avator: String?,
            val sign: String?
        ) : Serializable

        /**
         * This expressFee is an Int, while ProductInfo's is a Long.
         */
        data class OrderInfo(
            val orderType: Int?,
            val orderSeq: String?,
            val orderName: String?,
            val orderPic: String?,
            val expressFee: Int?,//快递费
            val orderAmount: Long?,
            val refundPolicy: Int?//退换政策
        ) : Serializable

        data class ProductInfo(
            val productSeq: String?,
            val productName: String?,
            val productDesc: String?,
            val productPics: ArrayList<String>?,
            val productPrice: Long?,
            val expressFee: Long?,
            val productNum: Int?
        ) : Serializable
    }
}
