/*
 * Response envelope for a permission query, with a status code, message, success flag and nullable
 * account data.
 */
package com.cynelix.core.assistant.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class AcctPermissionRet(
    val data: AcctResInfo?,
    val code: Int,
    val message: String?,
    val success: Boolean
)
