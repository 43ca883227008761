package com.yy.janus.sdk

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class JanusSignTest {

    @Test
    fun signedParamsVerifyWithTheSameEncodedKey() {
        val text = serialize(mapOf("b" to 2, "a" to "x", "sign" to "old", "sign_type" to "MD5", "e" to "", "n" to null))
        assertEquals("(a=x&b=2)", text)

        val signature = Signer.create(SignType.HMAC_SHA1, "secret").sign(text)
        assertEquals(DataFormat.HEX, signature.format)
        val verifier = Verifier.create(SignType.HMAC_SHA1, "secret")
        assertTrue(verifier.verify(text, signature.text))
        assertFalse(verifier.verify("(a=y&b=2)", signature.text))
        assertFalse(Verifier.create(SignType.HMAC_SHA1, "other").verify(text, signature.text))
    }

    @Test
    fun nestedValuesKeepSignKeysAndArrayOrder() {
        val text = serialize(mapOf("list" to listOf(3, 1), "inner" to mapOf("sign" to "s", "z" to 1)))
        assertEquals("(inner=(sign=s&z=1)&list=[3|1])", text)
    }
}
