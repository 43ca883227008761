/*
 * Hashes the input followed by the key with MD5, so the hex result is MD5(source + key);
 * verification recomputes it.
 */
package com.yy.janus.sdk.platform

import com.yy.janus.sdk.signing.HexDigestVerifier
import java.security.MessageDigest

class Md5Signer(private val key: ByteArray) : HexDigestVerifier() {

    override fun ByteArray.computeSignature(): ByteArray {
        val md5 = MessageDigest.getInstance(HASH_ALGORITHM)
        md5.update(this)
        return md5.digest(key)
    }

    companion object {
        private const val HASH_ALGORITHM = "MD5"
    }
}
