/*
 * Serializable permission entry whose grant and protect flags can be changed in place, while its
 * code, name and description stay fixed.
 */
package com.cynelix.core.assistant.bean.storemem

import com.yy.common.proguard.ProguardKeepClass

import java.io.Serializable

@ProguardKeepClass
data class StorePermission(var allowGrant: Boolean,
                           val description: String?,
                           var needProtect: Boolean,
                           val permissionCode: String,
                           val permissionName: String?,
                           var hasGrant: Boolean?) : Serializable
