/*
 * View contract for the category home screen, which receives a category list that may be null and
 * a return-state signal.
 */
package com.yy.onepiece.productcps

import com.cynelix.core.product.bean.ProductCpsCategory
import com.yy.onepiece.base.mvp.PresenterView

interface IProductCpsHomeView: PresenterView {
    // 返回信息：分类列表
    fun notifyCategoryList(categoryList: List<ProductCpsCategory>?)
    // 展示返回状态
    fun showReturnState()
}
