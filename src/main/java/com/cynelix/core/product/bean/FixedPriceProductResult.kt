/*
 * Holds a page of ProductManageInfo items with hasNext and total, and every field defaults to
 * empty, false or zero.
 */
package com.cynelix.core.product.bean

import java.io.Serializable

data class FixedPriceProductResult(
    var list: MutableList<ProductManageInfo> = mutableListOf(),
    var hasNext: Boolean = false,
    var total: Int = 0,
) : Serializable
