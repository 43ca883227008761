/*
 * Contract for category-specific properties: set the category, load properties by a sequence
 * string, validate them, and update or produce them as JSON, which may throw JSONException.
 */
package com.yy.onepiece.product.component.view

import com.yy.onepiece.base.mvp.PresenterView
import org.json.JSONException

interface IProductPropertyView : PresenterView {

    fun setCategoryId(categoryId: Long)

    fun queryProductPropertyByCategorySeq(prodcutSeq: String)

    @Throws(JSONException::class)
    fun updateProductProperty(productSeq: String)

    fun checkProductPropertyIsCorrect(): Boolean

    @Throws(JSONException::class)
    fun getPropertyJson(): String
}
