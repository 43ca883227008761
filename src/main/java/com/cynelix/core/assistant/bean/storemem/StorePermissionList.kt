/*
 * Response envelope with the same shape as StoreMemList, wrapping an optional StorePermission
 * list.
 */
package com.cynelix.core.assistant.bean.storemem

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class StorePermissionList(
        val data: List<StorePermission>?,
        val code : Int,
        val message: String,
        val success : Boolean
)
