/*
 * Wraps a single nullable Role with a code, a required message and a success flag.
 */
package com.cynelix.core.assistant.bean.storemem

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class RoleRet(val data: Role?,
                   val code: Int,
                   val message: String,
                   val success: Boolean)
