/*
 * View contract for a product list pager: empty, loading and cleared states, plus a batch count.
 */
package com.yy.onepiece.product.manage

import com.yy.onepiece.base.mvp.PresenterView

/**
 *@Description : 提供给商品列表Pager的view接口
 */
interface IProductManagePagerView : PresenterView {

    fun showEmpty()

    fun showLoading()

    fun hideState()

    fun updateBatchCount(count: Int)

}
