/*
 * Holds one cut-price product's state and converts it to and from the yyp binary protocol.
 * marshall writes the fields in a fixed order and unmarshall reads them back in that same order,
 * ending with the extend string map. The wire data carries no field names, so the two sequences
 * must stay in step field by field. The constructor gives the strings and the map non-null
 * starting values, so a new instance can be marshalled before any data arrives.
 */
package com.cynelix.core.product.bean;

import androidx.annotation.NonNull;

import com.yy.common.yyp.Marshallable;
import com.yy.common.yyp.ProtocolMapReader;
import com.yy.common.yyp.ProtocolMapWriter;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;

import java.util.HashMap;
import java.util.Map;

public class CutPriceProductInfo implements Marshallable {
    // 发起人uid
    public long ownerId;
    // 产品seq
    public String productSeq;
    // 产品名字
    public String productName;
    // 图片地址
    public String productImg;
    // 原价
    public long productPrice;
    // 最低价格
    public long productLowestPrice;
    // 结束是否按时点
    public int endTimeType;
    // 当前活动状态
    public int activityStatus;
    // 开始时间离结束时间的总差值
    public long totalTime;
    // 当前时间离结束时间的差值
    public long leftTime;
    // 当前的出价用户ID
    public long biddingUid;
    // 预留字段
    public long reservedValue;
    // 当前参与砍价的总人数
    public long biddingCount;
    // 是否有砍价的权限
    public long validPermit;
    // 当前订单的seq
    public String orderSeq;
    // 用户参与砍价的总人数
    public long buyerBiddingCount;

    // 扩展字段
    public Map<String, String> extend;

    /**
     * ownerId is not assigned here and keeps Java's default of 0.
     */
    public CutPriceProductInfo() {
        this.productSeq = new String();
        this.productName = new String();
        this.productImg = new String();
        this.productPrice = 0;
        this.productLowestPrice = 0;
        this.endTimeType = 0;
        this.activityStatus = 0;
        this.totalTime = 0;
        this.leftTime = 0;
        this.biddingUid = 0;
        this.reservedValue = 0;
        this.biddingCount = 0;
        this.validPermit = 0L;
        this.orderSeq = new String();
        this.buyerBiddingCount = 0;
        // unmarshall passes this same map object to readStringMap instead of assigning a result,
        // so it has to exist before unmarshall runs.
        this.extend = new HashMap<String, String>();
    }

    @Override
    public void marshall(@NonNull ProtocolPacker packer) {
        // This order is the wire layout: ownerId, three strings, two prices, two ints, six longs,
        // orderSeq, buyerBiddingCount, then the extend map. A new field must go in at the same
        // position here and in unmarshall.
        packer.putLong(ownerId);
        packer.putString(productSeq);
        packer.putString(productName);
        packer.putString(productImg);
        packer.putLong(productPrice);
        packer.putLong(productLowestPrice);
        // These two are written as ints while the other numbers are longs, and the reader must pop
        // them with popInt at the same positions.
        packer.putInt(endTimeType);
        packer.putInt(activityStatus);
        packer.putLong(totalTime);
        packer.putLong(leftTime);
        packer.putLong(biddingUid);
        packer.putLong(reservedValue);
        packer.putLong(biddingCount);
        packer.putLong(validPermit);
        packer.putString(orderSeq);
        packer.putLong(buyerBiddingCount);

        ProtocolMapWriter.writeStringMap(packer, extend);
    }

    @Override
    public void unmarshall(@NonNull ProtocolUnpacker unpacker) {
        // Each pop consumes the next value in sequence. Reading one field out of order, or with
        // the wrong width, shifts every value after it.
        ownerId = unpacker.popLong();
        productSeq = unpacker.popString();
        productName = unpacker.popString();
        productImg = unpacker.popString();
        productPrice = unpacker.popLong();
        productLowestPrice = unpacker.popLong();
        endTimeType = unpacker.popInt();
        activityStatus = unpacker.popInt();
        totalTime = unpacker.popLong();
        leftTime = unpacker.popLong();
        biddingUid = unpacker.popLong();
        reservedValue = unpacker.popLong();
        biddingCount = unpacker.popLong();
        validPermit = unpacker.popLong();
        orderSeq = unpacker.popString();
        buyerBiddingCount = unpacker.popLong();

        ProtocolMapReader.readStringMap(unpacker, extend);
    }

    @Override
    public String toString() {
        return "CutPriceProductInfo{" +
                "," +
                "ownerId=" + ownerId +
                "," +
                "productSeq=" + productSeq +
                "," +
                "productName=" + productName +
                "," +
                "productImg=" + productImg +
                "," +
                "productPrice=" + productPrice +
                "," +
                "productLowestPrice=" + productLowestPrice +
                "," +
                "endTimeType=" + endTimeType +
                "," +
                "activityStatus=" + activityStatus +
                "," +
                "totalTime=" + totalTime +
                "," +
                "leftTime=" + leftTime +
                "," +
                "biddingUid=" + biddingUid +
                "," +
                "biddingCount=" + biddingCount +
                "," +
                "validPermit=" + validPermit +
                "," +
                "orderSeq=" + orderSeq +
                "," +
                "buyerBiddingCount=" + buyerBiddingCount +
                "," +
                "extend=" + extend +
                "}";
    }
}
