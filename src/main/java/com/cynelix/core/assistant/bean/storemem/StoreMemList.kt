/*
 * Response envelope holding an optional StoreMem list together with a code, a message and a
 * success flag.
 */
package com.cynelix.core.assistant.bean.storemem

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class StoreMemList(
        val data: List<StoreMem>?,
        val code : Int,
        val message: String,
        val success : Boolean
)
