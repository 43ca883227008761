/*
 * One member with portrait, name, role, status and an open flag.
 */
package com.cynelix.core.assistant.bean.storemem

import com.yy.common.proguard.ProguardKeepClass

import java.io.Serializable

/**
 * Unlike StoreMemInviteRecord, it implements Serializable, and its portrait and names may be null.
 */
@ProguardKeepClass
data class StoreMem(
    val memberPortrait: String?,
    val memberId: Long,
    val memberName: String?,
    val roleCode: String,
    val roleName: String?,
    val status: Int,
    val open : Boolean
) : IStoreMem, Serializable
