package com.cynelix.core.order.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;
import com.yy.common.yyp.Uint32;
import com.yy.common.yyp.Uint64;

import org.junit.Test;

public class DepositRecordTest {

    private static DepositRecord roundTrip(DepositRecord sent) {
        ProtocolPacker packer = new ProtocolPacker();
        sent.marshall(packer);
        DepositRecord read = new DepositRecord();
        read.unmarshall(new ProtocolUnpacker(packer.toBytes()));
        return read;
    }

    @Test
    public void aRefundReadsBackWithItsSignedAmountAndExtendFields() {
        DepositRecord sent = new DepositRecord();
        sent.transactionRecordId = "r-1";
        sent.transactionType = new Uint32(160);
        sent.dealTime = new Uint64(1700000000L);
        sent.transaction = -1500L;
        sent.extend.put("type", "channel fee");
        sent.extend.put("orderSeq", "S42");

        DepositRecord read = roundTrip(sent);

        assertEquals("r-1", read.transactionRecordId);
        assertEquals(-1500L, read.transaction);
        assertEquals("channel fee", read.typeText);
        assertEquals("S42", read.orderSeq);
        assertEquals(null, read.refundAmount);
        assertTrue(read.isChannelFee());
    }
}
