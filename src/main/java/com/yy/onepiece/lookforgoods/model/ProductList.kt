/*
 * Holds its own list copied from the ProductInfo entries passed in.
 */
package com.yy.onepiece.lookforgoods.model

import com.cynelix.core.product.bean.ProductInfo

class ProductList constructor(info: ArrayList<ProductInfo>) {
    /**
     * Declared nullable, but it is always set to a non-null list, so the !! below cannot fail.
     */
    val products: ArrayList<ProductInfo>? = ArrayList()

    init {
        // Copies element references only, so later adds to or removals from info leave products
        // unchanged.
        products!!.addAll(info)
    }
}
