/*
 * Value type that pairs an error code with a display message and is built from an HMR Error
 * through fromHummerError. Equality and hashing both use the code and the message, so two
 * instances with the same pair are interchangeable as set members or map keys.
 */
package com.cynelix.core.im.athena

import com.syroren.im.Error as HError

class SendMessageError(code: Int, message: String) {
    val code: Int = code
    val message: String = message

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is SendMessageError) {
            if (this.code == other.code && this.message == other.message) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Consistent with equals; for example, code 2 gives 62 plus the message's hash.
        return code * 31 + message.hashCode()
    }

    override fun toString(): String {
        return "SendMessageError(code=$code, message=$message)"
    }

    companion object {
        fun fromHummerError(error: HError): SendMessageError {
            var code = error.code
            var message = error.desc
            // Only code 3007 reads extraInfo, and a nonzero censor code found there replaces the
            // outer code.
            if (code == 3007) {
                val extra = error.extraInfo
                val censorCode =
                    (extra?.get("HummerCensorCode") ?: "").toIntOrNull() ?: 0
                val censorReason =
                    extra?.get("HummerCensorReason") ?: ""
                if (censorCode != 0) {
                    code = censorCode
                    when (censorCode) {
                        100, 101 -> message = "应相关政策法规要求，请绑定手机后再发言。"
                        // Code 102 shows the censor reason, which is empty when the key is absent;
                        // codes 200 to 202 produce an empty message.
                        102 -> message = censorReason
                        200, 201, 202 -> message = ""
                        else -> message = SendErrorText.getErrorMessage(censorCode)
                    }
                }
            } else {
                // For any code other than 3007, the server desc is discarded and replaced by the
                // local text.
                message = SendErrorText.getErrorMessage(code)
            }
            return SendMessageError(code, message)
        }
    }

}
