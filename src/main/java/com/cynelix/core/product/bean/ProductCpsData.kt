/*
 * Describes one page of products: its number and size, the overall total, whether more pages
 * follow, and a nullable list.
 */
package com.cynelix.core.product.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class ProductCpsData(val hasNext: Boolean,
                          val list: List<ProductCps>?,
                          val pageNum: Int,
                          val pageSize: Int,
                          val total: Long)
