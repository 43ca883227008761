/*
 * Defines signing over raw bytes, strings or Data, each producing Data. The companion factories
 * only dispatch to SignType.createSigner. The String overload first decodes the key text with the
 * type's defaultKeyFormat, so an RSA_SHA1 key is read as Base64 and an MD5 or HMAC_SHA1 key as
 * UTF-8 text.
 */
package com.yy.janus.sdk

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import kotlin.jvm.JvmStatic

/**
 * 签名
 */
interface Signer {
    /**
     * 签名二进制
     */
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, SignatureException::class)
    fun sign(bytes: ByteArray): Data

    /**
     * 签名字符串
     */
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, SignatureException::class)
    fun sign(text: String): Data

    /**
     * 签名二进制
     */
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, SignatureException::class)
    fun sign(data: Data): Data

    /**
     * Creation declares only algorithm and key-spec exceptions. Invalid-key and signature
     * exceptions are declared on the sign calls instead.
     */
    companion object {
        /**
         * 创建签名者
         */
        @JvmStatic
        @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
        fun create(signType: SignType, key: Data): Signer = signType.createSigner(key)

        /**
         * 创建签名者
         *
         * key格式为signType默认值
         */
        @JvmStatic
        @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
        fun create(signType: SignType, encodedKey: String): Signer =
            signType.createSigner(encodedKey.decodeToData(signType.defaultKeyFormat))
    }
}
