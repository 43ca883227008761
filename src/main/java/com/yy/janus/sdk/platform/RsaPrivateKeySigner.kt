/*
 * Signs input with SHA1withRSA using a PKCS#8 private key and returns the signature
 * Base64-encoded.
 */
package com.yy.janus.sdk.platform

import com.yy.janus.sdk.signing.Base64Signer
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec

class RsaPrivateKeySigner(privateKey: ByteArray) : Base64Signer() {

    /**
     * The key is parsed once, at construction, so malformed key bytes throw here and not on each
     * sign call.
     */
    private val privateKey = KeyFactory.getInstance("RSA")
        .generatePrivate(PKCS8EncodedKeySpec(privateKey))!!

    override fun ByteArray.computeSignature(): ByteArray {
        val instance = Signature.getInstance(SIGNATURE_ALGORITHM)
        instance.initSign(privateKey)
        instance.update(this)

        return instance.sign()
    }

    companion object {
        private const val SIGNATURE_ALGORITHM = "SHA1WithRSA"
    }
}
