/*
 * Response carrying a code, a non-null message and a success flag.
 */
package com.cynelix.core.assistant.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class CommonRet (
    val code: Int,
    val message: String,
    val success: Boolean,
)
