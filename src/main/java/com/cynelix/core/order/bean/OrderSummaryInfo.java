/*
 * Decodes an order summary from the binary packet. The stream holds scalar fields, two nested
 * CustomerInfo blocks for buyer and seller, and a final string map. unmarshall reads everything in
 * wire order and hands the unpacker to each nested object, so reading resumes right after that
 * object's fields.
 */
package com.cynelix.core.order.bean;

import com.yy.common.yyp.Marshallable;
import com.yy.common.yyp.ProtocolMapReader;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;
import com.yy.common.yyp.Uint32;
import com.yy.common.yyp.Uint64;

import java.util.HashMap;
import java.util.Map;

//订单汇总信息
public class OrderSummaryInfo implements Marshallable{

    public String orderSeq;
    public Uint64 payTime;
    public CustomerInfo buyerInfo;
    public CustomerInfo sellerInfo;
    public Uint64 ssid;
    public Uint64 sid;
    public String orderName;
    public String orderPic;
    public long expressFee;//快递费用
    public long orderAmount;
    public Uint64 addressId;
    public Uint32 orderStatus;
    public Uint64 orderRestTime;//订单剩余时间

    public Map<String, String> extend = new HashMap<>();

    public OrderSummaryInfo(){}

    @Override
    public void marshall(ProtocolPacker packer) {

    }

    @Override
    public void unmarshall(ProtocolUnpacker unpacker) {
        orderSeq = unpacker.popString();
        payTime = unpacker.popUint64();
        // A fresh instance is created on each unmarshall, so a reused summary does not keep
        // profile objects from an earlier decode.
        buyerInfo = new CustomerInfo();
        // The nested read consumes exactly six strings. After the seller block, the unpacker sits
        // at ssid.
        buyerInfo.unmarshall(unpacker);
        sellerInfo = new CustomerInfo();
        sellerInfo.unmarshall(unpacker);
        ssid = unpacker.popUint64();
        sid = unpacker.popUint64();
        orderName = unpacker.popString();
        orderPic = unpacker.popString();
        // Both amounts are read as signed 64-bit values and narrowed to long, while addressId
        // stays an unsigned wrapper.
        expressFee = unpacker.popInt64().longValue();
        orderAmount = unpacker.popInt64().longValue();
        addressId = unpacker.popUint64();
        orderStatus = unpacker.popUint32();
        orderRestTime = unpacker.popUint64();
        // The map comes last, so any new field placed before it on the wire must also be read here
        // in that same position.
        ProtocolMapReader.readStringMap(unpacker, extend);
    }

    @Override
    public String toString() {
        return "OrderSummaryInfo{" +
                "orderSeq='" + orderSeq + '\'' +
                ", payTime=" + payTime +
                ", buyerInfo=" + buyerInfo +
                ", sellerInfo=" + sellerInfo +
                ", ssid=" + ssid +
                ", sid=" + sid +
                ", orderName='" + orderName + '\'' +
                ", orderPic='" + orderPic + '\'' +
                ", expressFee=" + expressFee +
                ", orderAmount=" + orderAmount +
                ", addessId=" + addressId +
                ", orderStatus=" + orderStatus +
                ", orderRestTime=" + orderRestTime +
                ", extend=" + extend +
                '}';
    }
}
