/*
 * Turns signers whose output can be reproduced, such as hashes and MACs, into verifiers by reusing
 * computeSignature. All three verify overloads reduce their input to byte arrays and meet in
 * matches.
 */
package com.yy.janus.sdk.signing

import com.yy.janus.sdk.DataFormat
import com.yy.janus.sdk.Verifier
import java.security.MessageDigest

abstract class AbstractSignatureVerifier(private val format: DataFormat) : AbstractSigner(format), Verifier {

    final override fun verify(source: ByteArray, signature: ByteArray): Boolean {
        return source.matches(signature)
    }

    final override fun verify(source: String, signature: String): Boolean {
        // Source text becomes UTF-8 bytes, while the signature text is decoded with the signing
        // format, for example hex.
        return DataFormat.UTF8.decode(source).matches(format.decode(signature))
    }

    final override fun verify(source: com.yy.janus.sdk.Data, signature: com.yy.janus.sdk.Data): Boolean {
        return source.data.matches(signature.data)
    }

    // Recomputes the signature of the source and compares it with the given one
    private fun ByteArray.matches(signature: ByteArray): Boolean {
        return MessageDigest.isEqual(computeSignature(), signature)
    }
}
