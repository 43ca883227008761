/*
 * Base response with a status code, -1 until set, and a message.
 */
package com.cynelix.core.assistant.bean

open class ApiResponse {
    var code = -1
    var message: String = ""

    override fun toString(): String {
        return "ResponseInfo(code=$code, message='$message')"
    }
}
