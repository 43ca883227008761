/*
 * Carries one page of products, a more-pages flag and the overall total.
 */
package com.cynelix.core.product.bean

data class OnShelfResult(
    val productList: List<ProductRecord>,
    val hasNext: Boolean,
    val total: Long
)
