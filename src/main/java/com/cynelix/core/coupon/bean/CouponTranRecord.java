/*
 * Decodes one coupon transfer record from a ProtocolUnpacker into public fields, including the six
 * strings of the nested CouponSpec.
 */
package com.cynelix.core.coupon.bean;

import com.yy.common.yyp.Marshallable;
import com.yy.common.yyp.ProtocolMapReader;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;

import java.util.HashMap;
import java.util.Map;

/**
 * 转增记录
 */
public class CouponTranRecord implements Marshallable {

    // 标题
    public String title;
    // 描述
    public String description;
    // 优惠券详情
    public CouponSpec detail = new CouponSpec();
    // 状态
    public int status;
    // 抢领时间
    public long startTime;
    // 截止时间
    public long deadline;
    // 转增人
    public String name;

    // 优惠券张数
    public int count;

    // 优惠券唯一标识
    public String code;

    // 扩展信息
    public Map<String, String> extend = new HashMap<>();

    @Override
    public void marshall(ProtocolPacker packer) {

    }

    @Override
    public void unmarshall(ProtocolUnpacker unpacker) {
        // Fields are popped strictly in wire order: title and description, then the six CouponSpec
        // strings, then status, the two times, name, count and code, and finally the extend map.
        title = unpacker.popString();
        description = unpacker.popString();
        // detail is created together with the record, so its fields can be set directly here
        // without a null check.
        detail.code = unpacker.popString();
        detail.name = unpacker.popString();
        detail.remark = unpacker.popString();
        detail.startDate = unpacker.popString();
        detail.endDate = unpacker.popString();
        detail.url = unpacker.popString();
        status = unpacker.popUint32().intValue();
        startTime = unpacker.popUint64().longValue();
        deadline = unpacker.popLong();
        name = unpacker.popString();
        count = unpacker.popUint32().intValue();
        code = unpacker.popString();

        ProtocolMapReader.readStringMap(unpacker, extend);
    }
}
