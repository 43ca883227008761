/*
 * One invite entry with member, role, seller, status, validate flag, and create and update times.
 */
package com.cynelix.core.assistant.bean.storemem

import com.yy.common.proguard.ProguardKeepClass

/**
 * It is an IStoreMem like StoreMem, but it does not implement Serializable.
 */
@ProguardKeepClass
data class StoreMemInviteRecord(
    val memberPortrait: String?,
    val createTime: Long,
    val description: String?,
    val id: Long,
    val memberId: Long,
    val memberName: String?,
    val roleCode: String,
    val roleName: String?,
    val sellerId: Long,
    val status: Int,
    val updateTime: Long,
    val validate: Boolean
):IStoreMem
