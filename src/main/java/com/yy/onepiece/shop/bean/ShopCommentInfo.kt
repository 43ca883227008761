/*
 * Serializable summary of shop reviews, with total and image counts and tags; every field may be
 * null.
 */
package com.yy.onepiece.shop.bean

import java.io.Serializable

data class ShopCommentInfo(
        val allTotalCount: Long?, //评价总数
        val imgTotalCount: Long?, //图片评价数
        val tags: ArrayList<ShopCommentTagInfo>? //标签
) : Serializable
