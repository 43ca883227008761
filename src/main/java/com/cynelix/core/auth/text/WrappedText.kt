/*
 * Wraps text with PrivacyPolicy encryption and unwraps it again. Both public methods return null
 * or empty input as "" or unchanged. Otherwise isWrapped decides the path: decoding strips the
 * wrapper and then decrypts, and encoding encrypts only text that is not already wrapped.
 */
package com.cynelix.core.auth.text

import com.cynelix.core.privacy.PrivacyPolicy

object WrappedText {
    /**
     * <p> 将加密的消息解码
     */
    @JvmStatic
    fun decodeWrapped(wrappedText: String?): String {
        return if (wrappedText.isNullOrEmpty()) {
            wrappedText ?: ""
        } else {
            if (isWrapped(wrappedText)) {
                decode(stripWrapper(wrappedText))
            } else {
                wrappedText ?: ""
            }
        }
    }

    /**
     * <p> 给消息加密
     */
    @JvmStatic
    fun encodeWrapped(text: String?): String {
        return if (text.isNullOrEmpty()) {
            text ?: ""
        } else {
            // Text that is already wrapped is returned as it is, so repeated calls do not encrypt
            // it twice.
            if (isWrapped(text)) text ?: "" else "" + encode(text) + ""
        }
    }

    private fun isWrapped(text: String?): Boolean {
        return text != null && text.startsWith("") && text.endsWith("")
    }

    private fun stripWrapper(wrappedText: String): String {
        return wrappedText.replace("", "", ignoreCase = false).replace("", "", ignoreCase = false)
    }

    private fun encode(text: String): String {
        return PrivacyPolicy.encrypt(text)
    }

    private fun decode(wrappedText: String): String {
        return PrivacyPolicy.decrypt(wrappedText)
    }
}
