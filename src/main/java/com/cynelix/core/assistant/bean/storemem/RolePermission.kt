/*
 * Holds one permission, whose permissionCode is the only non-null field.
 */
package com.cynelix.core.assistant.bean.storemem

import com.yy.common.proguard.ProguardKeepClass

/**
 * permissionName is a var, so it can change after construction, and that change alters equals and
 * hashCode.
 */
@ProguardKeepClass
data class RolePermission(val description: String?,
                          val permissionCode: String,
                          var permissionName: String?
) {
}
