/*
 * Response wrapper holding a nullable StoreMemInviteList page plus code, message and success flag.
 */
package com.cynelix.core.assistant.bean.storemem

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class StoreMemInviteRet(
    val data: StoreMemInviteList?,
    val code: Int,
    val message: String,
    val success: Boolean
)
