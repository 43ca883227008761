/*
 * Contract that a parent chooser uses to drive a product list: start or clear a search, apply a
 * single check or select-all, and read counts and id lists of the checked products.
 */
package com.yy.onepiece.coupon

import com.cynelix.core.product.bean.ProductManageInfo

import java.util.ArrayList

interface IProductChoose {
    /**
     * 开始搜索
     */
    fun beginSearch(searchStr: String)

    /**
     * 显示初始数据
     */
    fun showInitialList()

    /**
     * Records one product's checked change in the implementer's cache of chosen items.
     */
    fun updateChoosedItemCache(itemInfo: ProductManageInfo)

    fun isAllSelect(): Boolean

    fun updateCheckState(check: Boolean)

    fun getCheckedCount(): Int

    fun getCheckedProductList(): ArrayList<String>

    fun getChoosedList(): ArrayList<String>
}
