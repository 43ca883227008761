/*
 * Loads all categories, common ones included, from CategoryCore, bound to the view's lifecycle. A
 * success goes to showCategories; a failure shows a toast and then calls showError.
 */
package com.yy.onepiece.category

import com.cynelix.core.category.CategoryCore
import com.yy.common.util.ToastUtil
import com.yy.onepiece.base.mvp.BasePresenter

class CategoryPresenter : BasePresenter<ICategoryFragment>() {
    fun loadCategories() {
        CategoryCore.instance.getAllCategoryWithCommon()
                .`as`(getView().bindToLifecycle())
                .subscribe({
                    view.showCategories(it)
                }, {
                    ToastUtil.showToast("")
                    view.showError()
                })
    }

}
