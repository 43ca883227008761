/*
 * One page of managed products, with a more-pages flag and a total count; serializable as one
 * object.
 */
package com.cynelix.core.product.bean

import java.io.Serializable

data class ProductManagementResult(var productList: List<ProductManageInfo> = ArrayList(),
                                   var hasNextPage: Boolean = false,
                                   var total: Int = 0
) : Serializable
