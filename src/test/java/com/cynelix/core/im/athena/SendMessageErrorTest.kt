package com.cynelix.core.im.athena

import com.syroren.im.model.chat.Message
import com.syroren.im.model.chat.states.Failed
import org.junit.Assert.assertEquals
import org.junit.Test

class SendMessageErrorTest {

    private fun failed(code: Int, extra: Map<String, String>?) =
        (Message.buildSate(4, code, "desc", extra) as Failed).error

    @Test
    fun censorCodeOfAFailedSendReplacesCode3007() {
        val error = SendMessageError.fromHummerError(
            failed(3007, mapOf("HummerCensorCode" to "102", "HummerCensorReason" to "reason")))
        assertEquals(102, error.code)
        assertEquals("reason", error.message)
    }

    @Test
    fun code3007WithoutCensorCodeKeepsCodeAndDesc() {
        val error = SendMessageError.fromHummerError(failed(3007, null))
        assertEquals(3007, error.code)
        assertEquals("desc", error.message)
    }
}
