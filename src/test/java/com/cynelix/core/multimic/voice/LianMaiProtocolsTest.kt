package com.cynelix.core.multimic.voice

import com.yy.common.yyp.ProtocolMapWriter
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolStream
import com.yy.common.yyp.Uint32
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LianMaiProtocolsTest {

    private fun settingRsp(linkOpen: Int, user: Map<Uint32, String>): LianMaiProtocols.GetLianMaiSettingRsp {
        val packer = ProtocolPacker().push(Uint32(0)).push("ok").push(Uint32(linkOpen))
        ProtocolMapWriter.writeUint32Map(packer, user)
        ProtocolMapWriter.writeStringMap(packer, mapOf("k" to "v"))
        return LianMaiProtocols.GetLianMaiSettingRsp().apply { unString(ProtocolStream(packer.toBytes())) }
    }

    @Test
    fun settingRspReadsTheLinkedUserFromItsKeyMap() {
        val rsp = settingRsp(1, mapOf(Uint32(1) to "42", Uint32(2) to "Ann", Uint32(40) to "1", Uint32(60) to "7"))

        assertTrue(rsp.isLinkOpen)
        assertEquals(42L, rsp.userInfo.uid)
        assertEquals("Ann", rsp.userInfo.nickname)
        assertTrue(rsp.userInfo.isVip)
        assertEquals(7, rsp.userInfo.level)
        assertEquals("v", rsp.extend["k"])
    }

    @Test
    fun onlyOneOnTheWireOpensTheLinkAndMissingKeysGiveDefaults() {
        val rsp = settingRsp(2, emptyMap())

        assertFalse(rsp.isLinkOpen)
        assertEquals(0L, rsp.userInfo.uid)
        assertEquals("", rsp.userInfo.nickname)
        assertFalse(rsp.userInfo.isXiaoer)
    }
}
