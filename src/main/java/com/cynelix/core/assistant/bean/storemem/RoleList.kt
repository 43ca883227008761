/*
 * Wraps a nullable list of Role with a code, an optional message and a success flag; a null list
 * and an empty one are different values.
 */
package com.cynelix.core.assistant.bean.storemem

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class RoleList(val data: List<Role>?,
                    val code: Int,
                    val message: String?,
                    val success: Boolean)
