/*
 * Describes a role with an optional permission list and an editable flag.
 */
package com.cynelix.core.assistant.bean.storemem

import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

/**
 * Serializable lets Java serialization write a Role, which at runtime also needs every
 * StorePermission in list to be serializable.
 */
@ProguardKeepClass
data class Role(val list: List<StorePermission>?,
                val description: String?,
                val editable: Boolean,
                val roleCode: String,
                val roleName: String?) : Serializable {
}
