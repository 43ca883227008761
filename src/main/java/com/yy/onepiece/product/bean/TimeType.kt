/*
 * Immutable record of a type code, name, timestamp and position index.
 */
package com.yy.onepiece.product.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class TimeType(
        val type: Int,
        val name: String,
        val timeStamps: Long,
        val index: Int)
