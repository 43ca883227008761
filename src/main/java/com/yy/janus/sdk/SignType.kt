/*
 * Names each signing algorithm, the text formats its keys and signatures take by default, and how
 * to build its Signer and Verifier from key bytes. MD5 and HMAC_SHA1 use one class for both roles.
 * RSA_SHA1 signs with RsaPrivateKeySigner and verifies with RsaPublicKeyVerifier, and both its
 * keys and its signatures default to Base64.
 */
package com.yy.janus.sdk

import com.yy.janus.sdk.platform.HmacSha1Signer
import com.yy.janus.sdk.platform.Md5Signer
import com.yy.janus.sdk.platform.RsaPrivateKeySigner
import com.yy.janus.sdk.platform.RsaPublicKeyVerifier
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException

/**
 * 签名算法类型，包含密钥和签名的默认格式
 */
enum class SignType(val defaultKeyFormat: DataFormat, val defaultSignFormat: DataFormat) {
    /**
     * For MD5 and HMAC_SHA1, an encoded key string is read as UTF-8 text and signatures come out
     * as hex.
     */
    MD5(DataFormat.UTF8, DataFormat.HEX) {
        override fun createSigner(key: Data) = Md5Signer(key.data)
        override fun createVerifier(key: Data) = Md5Signer(key.data)
    },
    HMAC_SHA1(DataFormat.UTF8, DataFormat.HEX) {
        override fun createSigner(key: Data) = HmacSha1Signer(key.data)
        override fun createVerifier(key: Data) = HmacSha1Signer(key.data)
    },
    RSA_SHA1(DataFormat.BASE64, DataFormat.BASE64) {
        @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
        override fun createSigner(key: Data) = RsaPrivateKeySigner(key.data)

        @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
        override fun createVerifier(key: Data) = RsaPublicKeyVerifier(key.data)
    };

    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    internal abstract fun createSigner(key: Data): Signer

    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    internal abstract fun createVerifier(key: Data): Verifier
}
