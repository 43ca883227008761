/*
 * Response wrapper: nullable CpsActionCommand payload alongside status code, message and success
 * flag.
 */
package com.cynelix.core.product.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class CpsActionCommandRet(
        val data: CpsActionCommand?,
        val code: Int,
        val message: String,
        val success: Boolean
)
