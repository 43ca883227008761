/*
 * Models one deposit ledger entry read from a binary packet: four fixed fields followed by a
 * string map. unmarshall copies four known keys out of that map into plain fields for display.
 * marshall writes only the wire fields, so the derived fields are rebuilt from the map on each
 * unmarshall. isChannelFee compares the type against a shared code constant.
 */
package com.cynelix.core.order.bean;

import com.cynelix.core.order.OrderPortocol;
import com.yy.common.yyp.Marshallable;
import com.yy.common.yyp.ProtocolMapReader;
import com.yy.common.yyp.ProtocolMapWriter;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;
import com.yy.common.yyp.Uint32;
import com.yy.common.yyp.Uint64;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DepositRecord implements Marshallable, Serializable {

    public String transactionRecordId;

    public Uint32 transactionType;

    public Uint64 dealTime;

    public long transaction;

    /**
     * Created eagerly so unmarshall can fill it in place without allocating a map first.
     */
    public Map<String, String> extend = new HashMap<>();

    public String typeText;

    public String orderSeq;

    public String refundAmount;

    public String refundRate;

    public DepositRecord(){}

    @Override
    public void marshall(ProtocolPacker packer) {
        packer.pushString(transactionRecordId);
        packer.pushUint32(transactionType);
        packer.pushUint64(dealTime);
        packer.pushInt64(transaction);
        ProtocolMapWriter.writeStringMap(packer, extend);
    }

    @Override
    public void unmarshall(ProtocolUnpacker unpacker) {
        transactionRecordId = unpacker.popString();
        transactionType = unpacker.popUint32();
        dealTime = unpacker.popUint64();
        transaction = unpacker.popInt64().longValue();
        ProtocolMapReader.readStringMap(unpacker, extend);
        // Each of these is null when its key is absent. For example, a map holding only a type
        // entry leaves orderSeq, refundAmount and refundRate null.
        typeText = extend.get("type");
        orderSeq = extend.get("orderSeq");
        refundAmount = extend.get("refundAmount");
        refundRate = extend.get("refundRate");
    }

    public boolean isChannelFee() {
        // Requires transactionType to be set first, normally by unmarshall. Comparing intValue
        // checks the number itself rather than wrapper identity.
        return transactionType.intValue() == OrderPortocol.DepositCodes.CODE_160.intValue();
    }

    @Override
    public String toString() {
        return "DepositRecord{" +
                "transactionRecordId='" + transactionRecordId + '\'' +
                ", transactionType=" + transactionType +
                ", dealTime=" + dealTime +
                ", transaction=" + transaction +
                ", extend=" + extend +
                ", typeText=" + typeText +
                ", orderSeq=" + orderSeq +
                ", refundAmount=" + refundAmount +
                ", refundRate=" + refundRate +
                '}';
    }
}
