/*
 * Data holder for one page of content items plus total, page number, page size and whether another
 * page follows, with every field defaulted.
 */
package com.yy.onepiece.union.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class DynamicListBean(
    val total: Int = 0,
    val pageNum: Int = 0,
    val pageSize: Int = 0,
    val hasNext: Boolean = false,
    val list: MutableList<SingleContent> = mutableListOf()
) {
    /**
     * Fields are var, so an item's like count and like flag can be updated in place.
     */
    @ProguardKeepClass
    data class SingleContent(
        var content: String = "",
        var likeNumber: Int = 0,
        var avatar: String = "",
        var createTime: Long = 0L,
        var sellerId: Long = 0L,
        var dynamicId: Long = 0L,
        var hasGiveLike: Boolean = false
    )
}
