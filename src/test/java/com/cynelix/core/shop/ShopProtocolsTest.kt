package com.cynelix.core.shop

import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolStream
import com.yy.common.yyp.Uint32
import com.yy.common.yyp.Uint64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ShopProtocolsTest {

    @Test
    fun bindPhoneRealNameRspKeysEachStatusByUid() {
        val packer = ProtocolPacker().push(Uint32(0)).push(Uint32(2))
        packer.push(Uint64(7L)).pushBool(true).pushBool(false).push(Uint32(0))
        packer.push(Uint64(9L)).pushBool(false).pushBool(true).push(Uint32(1)).push("level").push("2")
        packer.push(Uint32(1)).push("trace").push("t1")

        val rsp = ShopProtocols.QueryUserBindPhoneRealNameStatusRsp()
        rsp.unString(ProtocolStream(packer.toBytes()))

        assertEquals(0, rsp.result.toInt())
        assertTrue(rsp.infos[Uint64(7L)]!!.phoneBindStatus)
        assertFalse(rsp.infos[Uint64(7L)]!!.realNameStatus)
        assertFalse(rsp.infos[Uint64(9L)]!!.phoneBindStatus)
        assertTrue(rsp.infos[Uint64(9L)]!!.realNameStatus)
        assertEquals("2", rsp.infos[Uint64(9L)]!!.extend["level"])
        assertEquals("t1", rsp.extend["trace"])
    }
}
