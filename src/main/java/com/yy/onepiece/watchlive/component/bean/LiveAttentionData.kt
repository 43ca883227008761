/*
 * One page of MoreAttentionInfo entries with its paging fields, every field nullable.
 */
package com.yy.onepiece.watchlive.component.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class LiveAttentionData(

    var pageNum: Int? = null,
    var pageSize: Int? = null,
    var hasNextPage:Boolean? = null,

    var list: ArrayList<MoreAttentionInfo>? = null
)
