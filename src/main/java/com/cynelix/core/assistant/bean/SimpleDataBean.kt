/*
 * Immutable generic result: nullable data with success, code and message.
 */
package com.cynelix.core.assistant.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class SimpleDataBean<T>(
    val data: T?,
    val success : Boolean,
    val code :Int ,
    val message:String
)
