/*
 * Describes a statistics response that holds one all_date summary and a paged list of per-date
 * rows, both of type InnerData.
 */
package com.yy.onepiece.valuation.api

import com.yy.common.proguard.ProguardKeepClass

import java.util.ArrayList

/**
 * Every field at every level is nullable, so readers must handle each one being absent.
 */
@ProguardKeepClass
data class StatisticsRes(
    val all_date: Page.InnerData?,
    val page: Page?
) {
    @ProguardKeepClass
    data class Page(
        val total: Int?,
        val page_num: Int?,
        val page_size: Int?,
        val has_next: Boolean?,
        val list: ArrayList<InnerData>?
    ) {
        @ProguardKeepClass
        data class InnerData(
            val my: Int?,
            val all_user: Int?,
            val date: Int?
        )
    }
}
