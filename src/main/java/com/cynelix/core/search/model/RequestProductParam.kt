/*
 * Carries the keyword, price range, filters, attribute map, sort order and paging of a product
 * search as one mutable value. equals and hashCode read the same eleven fields, so instances that
 * compare equal also hash equal.
 */
package com.cynelix.core.search.model

import android.annotation.SuppressLint

/**
 * @description: 搜索商品附加参数
 */
class RequestProductParam @JvmOverloads constructor(
        var keyword: String = "",//关键字
        var minProductPrice: Long = 0,//搜索价格最小值
        var maxProductPrice: Long = 0,//搜索价格最大值
        var sellerTypes: Int? = null,//卖家类型
        var productTypes: Int? = null,//商品类型
        var auctionStates: Int? = null,//拍卖状态
        var categoryId: Int? = null,//分组
        @SuppressLint("UseSparseArrays")
        var attributesMap : MutableMap<Int, String> = HashMap(),//属性列表
        var sortType: Int = 1,//排序方式，默认 1
        var pageNum: Int = 1,
        var pageSize: Int = 20
) {

    /**
     * Clears the price range, the nullable filters and the attribute map, but keeps keyword,
     * sortType, pageNum and pageSize. The map is emptied in place, so any other reference to the
     * same map sees it empty too.
     */
    fun reset(){
        minProductPrice = 0
        maxProductPrice = 0
        sellerTypes = null
        productTypes = null
        auctionStates = null
        categoryId = null
        attributesMap.clear()
    }

    /**
     * attributesMap is compared by its entries, so two maps with the same keys and values match
     * regardless of insertion order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RequestProductParam) return false

        if (keyword != other.keyword) return false
        if (minProductPrice != other.minProductPrice) return false
        if (maxProductPrice != other.maxProductPrice) return false
        if (sellerTypes != other.sellerTypes) return false
        if (productTypes != other.productTypes) return false
        if (auctionStates != other.auctionStates) return false
        if (categoryId != other.categoryId) return false
        if (attributesMap != other.attributesMap) return false
        if (sortType != other.sortType) return false
        if (pageNum != other.pageNum) return false
        if (pageSize != other.pageSize) return false

        return true
    }

    /**
     * Null filters add 0, and a Long of 0 hashes to 0, so such a field only multiplies the running
     * result by 31. Every field is a var, so an instance stored as a map key or set element must
     * not be changed while it is stored.
     */
    override fun hashCode(): Int {
        var result = keyword.hashCode()
        result = 31 * result + minProductPrice.hashCode()
        result = 31 * result + maxProductPrice.hashCode()
        result = 31 * result + (sellerTypes?.hashCode() ?: 0)
        result = 31 * result + (productTypes?.hashCode() ?: 0)
        result = 31 * result + (auctionStates?.hashCode() ?: 0)
        result = 31 * result + (categoryId?.hashCode() ?: 0)
        result = 31 * result + attributesMap.hashCode()
        result = 31 * result + sortType
        result = 31 * result + pageNum
        result = 31 * result + pageSize
        return result
    }

    /**
     * Lists the fields in declaration order.
     */
    override fun toString(): String {
        return "RequestProductParam(keyword=$keyword," +
                " minProductPrice=$minProductPrice," +
                " maxProductPrice=$maxProductPrice," +
                " sellerTypes=$sellerTypes," +
                " productTypes=$productTypes," +
                " auctionStates=$auctionStates," +
                " categoryId=$categoryId," +
                " attributesMap=$attributesMap," +
                " sortType=$sortType," +
                " pageNum=$pageNum," +
                " pageSize=$pageSize)"
    }


}
