/*
 * Holds one SKU choice: the selected property values and a sequence string, which default to an
 * empty list and an empty string. setValues keeps the given list itself, not a copy.
 */
package com.yy.onepiece.product.bean

import com.cynelix.core.product.property.bean.PropertyValueDisplayInfo

class ProductSkuSelection() : ProductBaseParams() {
    private var values: ArrayList<PropertyValueDisplayInfo> = ArrayList()
    private var skuSeq: String = ""

    fun setValues(values: ArrayList<PropertyValueDisplayInfo>) {
        this.values = values
    }

    fun getValues() = values

    fun setSkuSeq(skuSeq: String) {
        this.skuSeq = skuSeq
    }

    fun getSkuSeq() = skuSeq
}
