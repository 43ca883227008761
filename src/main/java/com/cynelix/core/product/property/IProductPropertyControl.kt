/*
 * Declares the product property operations: loading a category's properties, saving a product's
 * chosen values, and reading them back as raw values, display entries or PPropertyInfo items.
 * Every read returns an Observable. The save returns nothing, so callers get no result from it.
 */
package com.cynelix.core.product.property

import com.cynelix.core.product.property.bean.CategoryProperty
import com.cynelix.core.product.property.bean.PPropertyInfo
import com.cynelix.core.product.property.bean.ProductCategoryProperty
import com.cynelix.core.product.property.bean.PropertyValueDisplayInfo
import io.reactivex.Observable

interface IProductPropertyControl {

    fun queryCategoryProperty(categoryId:Long) : Observable<ArrayList<CategoryProperty>>

    fun saveProductValues(productSeq : String, values: String)

    fun queryProductValues(productSeq: String) : Observable<ArrayList<ProductCategoryProperty>>

    fun queryProductValuesDisplay(productSeq: String) : Observable<ArrayList<PropertyValueDisplayInfo>>

    fun queryProductDetailProductProperty(productSeq: String):Observable<List<PPropertyInfo>>

}
