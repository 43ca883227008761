/*
 * Computes HMAC-SHA1 of the input with a fixed key; the hex result is used for signing, and
 * verification recomputes and compares it.
 */
package com.yy.janus.sdk.platform

import com.yy.janus.sdk.signing.HexSignatureVerifier
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class HmacSha1Signer(key: ByteArray) : HexSignatureVerifier() {

    private val secretKey = SecretKeySpec(key, "HmacSHA1")

    override fun ByteArray.computeSignature(): ByteArray {
        // A new Mac on each call keeps calls from sharing state.
        val instance = Mac.getInstance(KEYED_HASH_ALGORITHM)
        instance.init(secretKey)

        return instance.doFinal(this)
    }

    companion object {
        private const val KEYED_HASH_ALGORITHM = "HmacSHA1"
    }
}
