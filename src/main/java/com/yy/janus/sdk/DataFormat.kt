/*
 * Converts between byte arrays and text for keys and signatures: HEX and BASE64 go through Apache
 * Commons Codec, and UTF8 treats the bytes as plain text. SignType picks one format for keys and
 * one for signatures, and encode and decode are visible only inside the module.
 */
package com.yy.janus.sdk

import org.apache.commons.codec.binary.Base64
import org.apache.commons.codec.binary.Hex

/**
 * 二进制至文本格式
 *
 * 用于签名过程中密钥和签名字符串的编码
 */
enum class DataFormat {
    HEX {
        override fun encode(data: ByteArray): String = Hex.encodeHexString(data)!!
        override fun decode(text: String): ByteArray = Hex.decodeHex(text.toCharArray())!!
    },
    BASE64 {
        override fun encode(data: ByteArray): String = Base64.encodeBase64String(data)!!
        override fun decode(text: String): ByteArray = Base64.decodeBase64(text)!!
    },
    UTF8 {
        override fun encode(data: ByteArray): String = String(data, Charsets.UTF_8)
        override fun decode(text: String): ByteArray = text.toByteArray()
    };

    internal abstract fun encode(data: ByteArray): String
    internal abstract fun decode(text: String): ByteArray
}
