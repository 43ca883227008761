/*
 * Groups an open flag, a description, a nullable mutable Role list, a role code, yy and a status.
 */
package com.cynelix.core.assistant.bean.storemem

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class StoreMemInfo(
    val open : Boolean,
    val description: String?,
    val list: MutableList<Role>?,
    val roleCode: String,
    val yy: Long,
    val status: Int
)
