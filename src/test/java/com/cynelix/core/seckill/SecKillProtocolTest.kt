package com.cynelix.core.seckill

import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolStream
import com.yy.common.yyp.Uint32
import com.yy.common.yyp.Uint64
import org.junit.Assert.assertEquals
import org.junit.Test

class SecKillProtocolTest {

    private fun detailRsp(extend: Map<String, String>): SecKillProtocol.QuerySeckillInfoDetailRsp {
        val packer = ProtocolPacker().push(0).push("ok")
        packer.push("tea").push("SKU-1").push("tea.jpg").push(Uint64(5000L)).push(Uint64(3900L)).push(Uint32(8))
        packer.push(Uint64(1700000000L)).push(Uint32(2)).push(Uint64(12L)).push(Uint64(600L))
        packer.push(Uint32(1)).push(Uint64(33L)).push(Uint64(100L)).push("jade")
        packer.push(Uint32(4)).push(true).push(Uint32(1)).push(Uint32(0)).push(Uint32(3))
        packer.push(Uint32(extend.size))
        extend.forEach { (k, v) -> packer.push(k).push(v) }
        return SecKillProtocol.QuerySeckillInfoDetailRsp().apply { unString(ProtocolStream(packer.toBytes())) }
    }

    @Test
    fun detailReplyFillsTheProductAndTakesTheJdbaoFlagFromExtend() {
        val info = detailRsp(mapOf("HAS_JDBAO" to "1")).detailInfo
        assertEquals("SKU-1", info.productSku)
        assertEquals(3900L, info.secKillPrice)
        assertEquals(8, info.secKillStock)
        assertEquals("jade", info.certificateName)
        assertEquals(3, info.saleStock)
        assertEquals("1", info.isJDbao)

        assertEquals("0", detailRsp(emptyMap()).detailInfo.isJDbao)
    }
}
