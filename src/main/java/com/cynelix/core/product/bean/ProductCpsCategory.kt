/*
 * Forms a category tree in which each node has an id, a name and a nullable list of child nodes,
 * and is Serializable.
 */
package com.cynelix.core.product.bean

import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

@ProguardKeepClass
data class ProductCpsCategory(val categoryId: Long,
                              val categoryName: String,
                              val content: List<ProductCpsCategory>?): Serializable
