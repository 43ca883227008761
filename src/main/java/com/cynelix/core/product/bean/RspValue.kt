/*
 * Immutable generic wrapper pairing a numeric code and message with a typed payload.
 */
package com.cynelix.core.product.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class RspValue<T>(val code: Int, val message: String, val obj: T)
