/*
 * Contract the presenter drives: show a loaded category list, or show the error state.
 */
package com.yy.onepiece.category

import com.cynelix.core.category.bean.Category
import com.yy.onepiece.base.mvp.PresenterView

interface ICategoryFragment : PresenterView {
    fun showCategories(categories: List<Category>)
    fun showError()
}
