/*
 * Base for verifiers that cannot recompute a signature, such as public-key checks: each verify
 * overload reduces its input to byte arrays and calls the subclass's checkSignature.
 */
package com.yy.janus.sdk.signing

import com.yy.janus.sdk.DataFormat
import com.yy.janus.sdk.Verifier

abstract class AbstractVerifier(private val format: DataFormat) : Verifier {

    final override fun verify(source: ByteArray, signature: ByteArray): Boolean {
        return checkSignature(source, signature)
    }

    final override fun verify(source: String, signature: String): Boolean {
        // Source text is read as UTF-8, and the signature text is decoded with the format, for
        // example Base64.
        return checkSignature(DataFormat.UTF8.decode(source), format.decode(signature))
    }

    final override fun verify(source: com.yy.janus.sdk.Data, signature: com.yy.janus.sdk.Data): Boolean {
        return checkSignature(source.data, signature.data)
    }

    protected abstract fun checkSignature(source: ByteArray, signature: ByteArray): Boolean
}
