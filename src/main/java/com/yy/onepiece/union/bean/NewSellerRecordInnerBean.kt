/*
 * Pairs a time value with a message, and both fields are mutable vars.
 */
package com.yy.onepiece.union.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class NewSellerRecordInnerBean(
    var settlingTime: Long = 0L,
    var message: String = ""
)
