/*
 * Loads the category tree, records a used category, and returns the tree with that history
 * prepended.
 */
package com.cynelix.core.category

import com.cynelix.core.category.bean.Category
import io.reactivex.Single

interface ICategoryCore{

    fun getAllCategory(forceRefresh: Boolean): Single<List<Category>>

    fun addCommonCategory(category: Category)

    fun getAllCategoryWithCommon(): Single<List<Category>>
}
