/*
 * Response wrapper: nullable ProductCpsData payload alongside status code, message and success
 * flag.
 */
package com.cynelix.core.product.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class CpsProductRecommendRet (
        val data: ProductCpsData?,
        val code: Int,
        val message: String,
        val success: Boolean
)
