/*
 * Plain response carrying a numeric code and a non-null message.
 */
package com.cynelix.core.assistant.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class CommonMsgRet(
    val code: Int,
    val msg: String
)
