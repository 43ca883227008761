/*
 * Response wrapper carrying status fields and a nullable list of auto-replies.
 */
package com.cynelix.core.im.autoreply

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class ImAutoReplyListInfo(
    val data: List<ImAutoReply>?,
    val code: Int,
    val message: String?,
    val success: Boolean
)
