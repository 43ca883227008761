/*
 * Contract for the category picker: gets and sets its id and name, enables or disables it, and
 * registers a callback that receives the new id.
 */
package com.yy.onepiece.product.component.view

import com.yy.onepiece.base.mvp.PresenterView

interface IProductCategoryView : PresenterView {

    fun getProductCategoryId(): Long

    fun getProductCategoryName(): String

    fun setProductCategory(categoryId: Long, categoryName: String)

    fun setEnable(flag: Boolean)

    fun categoryIdHasChange(callback: (Long) -> Unit)

}
