/*
 * Keeps paging state for a list that loads in pages. The caller sets loading around each request,
 * appendPage stores the returned position and flags and accumulates rows, and reset restores page
 * 1 with an empty list.
 */
package com.yy.onepiece.datacenter

/**
 * 分页加载委托
 */
class PaginationLoadDelegate {
    private var offset = 0
    private var loading = false
    private val items =  ArrayList<Any>()
    private var page = 1
    private var hasMore = true

    fun getPage() = page

    fun isHasMore() = hasMore

    fun setLoading(value: Boolean) {
        loading = value
    }

    fun isLoading() = loading

    fun reset() {
        offset = 0
        page = 1
        hasMore = true
        loading = false
        items.clear()
    }

    /**
     * Returns the same growing list each time, not a copy, so a later reset empties what earlier
     * callers hold.
     */
    fun appendPage(hasMore: Boolean, offset: Int, page: Int, pageData: List<Any> = ArrayList()): List<Any> {
        this.hasMore = hasMore
        this.offset = offset
        this.page = page
        this.items.addAll(pageData)

        return items
    }

    /**
     * 加载管理容器
     */
    interface IPaginationLoadContainer {
        fun loadNextPage()
    }
}
