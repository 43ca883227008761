/*
 * Defines signature checking over strings, byte arrays or Data, returning whether the signature
 * matches the source. Verifiers are built through SignType.createVerifier. Given an encoded key
 * string, the companion decodes it with the type's defaultKeyFormat first, so RSA_SHA1 expects the
 * Base64 key that RsaPublicKeyVerifier takes. MD5 and HMAC_SHA1 verifiers are built from the same
 * classes, and the same UTF-8 keys, as their signers.
 */
package com.yy.janus.sdk

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import kotlin.jvm.JvmStatic

/**
 * 验签
 */
interface Verifier {
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, SignatureException::class)
    fun verify(source: String, signature: String): Boolean

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, SignatureException::class)
    fun verify(source: ByteArray, signature: ByteArray): Boolean

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, SignatureException::class)
    fun verify(source: Data, signature: Data): Boolean

    companion object {
        /**
         * 创建验签者
         */
        @JvmStatic
        @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
        fun create(signType: SignType, key: Data): Verifier = signType.createVerifier(key)

        /**
         * 创建验签者
         *
         * @param encodedKey 编码后的密钥，格式为签名算法默认格式
         */
        @JvmStatic
        @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
        fun create(signType: SignType, encodedKey: String): Verifier =
            signType.createVerifier(encodedKey.decodeToData(signType.defaultKeyFormat))
    }
}
