/*
 * Wraps a response carrying a nullable list of top-level categories along with a code, a message
 * and a success flag.
 */
package com.cynelix.core.product.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class ProductCpsCategoryRet(val data: List<ProductCpsCategory>?,
                                 val code: Int,
                                 val message: String,
                                 val success: Boolean)
