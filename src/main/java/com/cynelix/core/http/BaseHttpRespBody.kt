/*
 * Serializable response envelope whose code of 0 means success; data may be null.
 */
package com.cynelix.core.http

import java.io.Serializable

data class BaseHttpRespBody<T>(
    var code: Int = 0,
    var message: String = "",
    var data: T?
) : Serializable {
    fun success() = code == 0
}
