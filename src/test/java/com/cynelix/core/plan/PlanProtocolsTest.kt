package com.cynelix.core.plan

import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolStream
import com.yy.common.yyp.Uint32
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PlanProtocolsTest {

    private fun pushProduct(packer: ProtocolPacker, name: String, used: Int) {
        packer.push(name).push("P-$name").push("S-$name")
        packer.push(800L).push(5).push(12L).push(1999L).push(300L).push(300L).push(20L)
        packer.push(Uint32(1)).push("$name.jpg")
        packer.push(used)
        packer.push(Uint32(0))
    }

    private fun queryProductRsp(hasNext: Int): PlanProtocols.QueryProductRsp {
        val packer = ProtocolPacker().push(Uint32(0)).push(Uint32(2))
        pushProduct(packer, "cup", 1)
        pushProduct(packer, "pot", 2)
        packer.push(Uint32(hasNext)).push(Uint32(0))
        return PlanProtocols.QueryProductRsp().apply { unString(ProtocolStream(packer.toBytes())) }
    }

    @Test
    fun queryProductRspReadsEachProductOfThePage() {
        val rsp = queryProductRsp(1)

        assertEquals(2, rsp.data.size)
        val cup = rsp.data[0]
        assertEquals("cup", cup.name)
        assertEquals("P-cup", cup.productSeq)
        assertEquals("S-cup", cup.skuSeq)
        assertEquals(800L, cup.expressionFee)
        assertEquals(5, cup.stock)
        assertEquals(1999L, cup.price)
        assertEquals(listOf("cup.jpg"), cup.media)
        assertTrue(cup.used)
        assertFalse(rsp.data[1].used)
        assertEquals("pot", rsp.data[1].name)
        assertTrue(rsp.hasNext)
    }

    @Test
    fun onlyOneMeansThereIsAnotherPage() {
        assertFalse(queryProductRsp(0).hasNext)
        assertFalse(queryProductRsp(2).hasNext)
    }
}
