/*
 * Holds one page of miss-list results with total, page number, page size, a has_next flag and a
 * nullable list of items.
 */
package com.yy.onepiece.valuation.api

import com.yy.common.proguard.ProguardKeepClass

import java.util.ArrayList

@ProguardKeepClass
data class MissListBean(
    val total: Int?,
    val page_num: Int?,
    val page_size: Int?,
    val has_next: Boolean?,
    val list: ArrayList<InnerData>?,
) {
    /**
     * Each item has a code and a creation time.
     */
    @ProguardKeepClass
    data class InnerData(
        var code: String = "", var create_time: Long = 0
    )
}
