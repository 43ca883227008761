package com.yy.lpfm2.clientproto

import com.yy.lpfm2.common.InviteType
import okio.Buffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class WireMessageTest {

    @Test
    fun unicastFromServerDecodesAndKeepsFieldsItDoesNotKnow() {
        val sent = InviteLiveInterconnectUnicast(
            inviterSid = "1001",
            inviteType = InviteType.values().last(),
            inviteId = 42L,
            connectId = "c-1"
        )
        // a newer server adds field 99 (varint 5)
        val bytes = Buffer().write(InviteLiveInterconnectUnicast.ADAPTER.encode(sent))
            .writeByte(0x98).writeByte(0x06).writeByte(5) // key 99 << 3 as varint, then 5
            .readByteArray()
        val got = InviteLiveInterconnectUnicast.ADAPTER.decode(bytes)

        assertEquals("1001", got.inviterSid)
        assertEquals(sent.inviteType, got.inviteType)
        assertEquals(42L, got.inviteId)
        assertEquals("c-1", got.connectId)
        assertArrayEquals(bytes, InviteLiveInterconnectUnicast.ADAPTER.encode(got))
    }

    @Test
    fun unknownEnumValueFallsBackToDefaultAndIsKept() {
        // field 12 (cancelType) = 77, a value this client does not know
        val bytes = byteArrayOf((12 shl 3).toByte(), 77)
        val got = InviteLiveInterconnectUnicast.ADAPTER.decode(bytes)

        assertEquals(CancelType.CT_MANUAL, got.cancelType)
        assertArrayEquals(bytes, InviteLiveInterconnectUnicast.ADAPTER.encode(got))
    }
}
