/*
 * Response wrapper holding a nullable StoreMemInfo plus code, message and success flag.
 */
package com.cynelix.core.assistant.bean.storemem

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class StoreMemInfoRet(
    val data: StoreMemInfo?,
    val code: Int,
    val message: String,
    val success: Boolean
)
