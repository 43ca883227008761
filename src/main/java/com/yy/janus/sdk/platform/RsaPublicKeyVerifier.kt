/*
 * Checks SHA1withRSA signatures against an X.509-encoded RSA public key; string signatures arrive
 * Base64-encoded, and the base class decodes them.
 */
package com.yy.janus.sdk.platform

import com.yy.janus.sdk.signing.Base64Verifier
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

class RsaPublicKeyVerifier(publicKey: ByteArray) : Base64Verifier() {

    /**
     * The key is built once, so invalid key bytes make the constructor throw.
     */
    private val publicKey = KeyFactory.getInstance("RSA")
        .generatePublic(X509EncodedKeySpec(publicKey))

    override fun checkSignature(source: ByteArray, signature: ByteArray): Boolean {
        val instance = Signature.getInstance(SIGNATURE_ALGORITHM)
        instance.initVerify(publicKey)
        instance.update(source)

        // Returns false on a mismatch; malformed signature bytes may throw SignatureException
        // instead.
        return instance.verify(signature)
    }

    companion object {
        private const val SIGNATURE_ALGORITHM = "SHA1WithRSA"

    }
}
