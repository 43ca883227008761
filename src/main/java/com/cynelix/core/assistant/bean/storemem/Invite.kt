/*
 * Holds one invite as a data class, so equals, hashCode and copy cover every constructor property.
 */
package com.cynelix.core.assistant.bean.storemem

import com.yy.common.proguard.ProguardKeepClass

/**
 * Only roleCode among the strings is non-null; description, roleName, sellerName, permissions,
 * sellerYy and sid may be null.
 */
@ProguardKeepClass
data class Invite(val createTime: Long,
                  val expireTime: Long,
                  val description: String?,
                  val id: Long,
                  val permissions: List<RolePermission>?,
                  val roleCode: String,
                  val roleName: String?,
                  val sellerId: Long,
                  val sellerYy: Long?,
                  val sid: Long?,
                  val sellerName: String?,
                  val status: Int
) {

}
