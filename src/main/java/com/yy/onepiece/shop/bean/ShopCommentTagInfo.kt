package com.yy.onepiece.shop.bean

import java.io.Serializable

/**
 * 评论标签
 */
data class ShopCommentTagInfo(
        val id: Long?, //评价Id
        val name: String?, //评价标签
        val totalCount: Int? //评价数
) : Serializable
