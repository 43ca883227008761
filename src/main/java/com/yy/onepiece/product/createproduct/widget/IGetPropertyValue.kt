/*
 * Contract for a property input widget: bind a category property, expose its view and entered
 * value, and report a validity flag.
 */
package com.yy.onepiece.product.createproduct.widget

import android.view.View
import com.cynelix.core.product.property.bean.CategoryProperty
import com.cynelix.core.product.property.bean.ValueUnitList

interface IGetPropertyValue {
    fun getProperty(): CategoryProperty?
    fun setProperty(property: CategoryProperty)
    fun getPropertyValue(): ValueUnitList?
    fun getView(): View
    val isRequiredAndCorrect: Boolean

}
