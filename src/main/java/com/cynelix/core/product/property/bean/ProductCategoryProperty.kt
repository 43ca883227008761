/*
 * Attaches the chosen values to an attribute; both helpers treat a null valueList as empty.
 */
package com.cynelix.core.product.property.bean

import java.io.Serializable

data class ProductCategoryProperty(
    val valueList: ArrayList<PropertyValueInfo>? = arrayListOf()) : CategoryProperty(), Serializable {

    fun hasValues() = (valueList?.size ?: 0) > 0

    fun getSelectedValueId() : Long {
       // forEach returns on the first element, so only that element counts; a null or empty list
       // falls through to -1.
       valueList?.forEach { return it.attrValueDictId }
        return -1
    }
}
