/*
 * Carries the parameters of a coupon creation request and converts them to and from the binary
 * protocol through ProtocolPacker and ProtocolUnpacker. marshall writes the eight numeric fields
 * in declaration order and then the extend map. unmarshall reads them back in that same order, so
 * the two methods and the peer's layout must change together.
 */
package com.cynelix.core.coupon.bean;

import androidx.annotation.NonNull;

import com.yy.common.yyp.Marshallable;
import com.yy.common.yyp.ProtocolMapReader;
import com.yy.common.yyp.ProtocolMapWriter;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;
import com.yy.common.yyp.Uint32;
import com.yy.common.yyp.Uint64;

import java.util.HashMap;
import java.util.Map;

/**
 * CouponCreateReq封包
 */
public class CouponCreateReq implements Marshallable {
    public int couponType;//优惠券类型
    public long limitAmount;//优惠券使用金额门槛
    public long amount;//优惠券优惠/折扣金额
    public int timeLimit;//优惠券发送后领取时限
    public long day;//优惠券优惠券有效期天数
    public long endTime;//优惠券有效期截止时间
    public long delay;//延时领取
    public long circulation;//优惠券规定流通次数
    /**
     * Starts as an empty map, so marshall always has a map to write and unmarshall always has a
     * map to hand to readStringMap.
     */
    public Map<String,String> extend = new HashMap<>();//扩展字段

    @Override
    public void marshall(@NonNull ProtocolPacker packer) {
        // couponType and timeLimit go out as 32-bit values and every other number as 64-bit;
        // reordering or resizing any push shifts every later field for the reader.
        packer.pushUint32(new Uint32(this.couponType));
        packer.pushUint64(new Uint64(this.limitAmount));
        packer.pushUint64(new Uint64(this.amount));
        packer.pushUint32(new Uint32(this.timeLimit));
        packer.pushUint64(new Uint64(this.day));
        packer.pushUint64(new Uint64(this.endTime));
        packer.pushUint64(new Uint64(this.delay));
        packer.pushUint64(new Uint64(this.circulation));
        ProtocolMapWriter.writeStringMap(packer, this.extend);
    }

    @Override
    public void unmarshall(@NonNull ProtocolUnpacker unpacker) {
        // Reads must follow the push order in marshall exactly, for example couponType first as a
        // Uint32 and the extend map last.
        this.couponType = unpacker.popUint32().intValue();
        this.limitAmount = unpacker.popInt64().longValue();
        this.amount = unpacker.popUint64().longValue();
        this.timeLimit = unpacker.popUint32().intValue();
        this.day = unpacker.popUint64().longValue();
        this.endTime = unpacker.popUint64().longValue();
        this.delay = unpacker.popUint64().longValue();
        this.circulation = unpacker.popUint64().longValue();
        ProtocolMapReader.readStringMap(unpacker, this.extend);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CouponCreateReqVo{");
        sb.append("couponType=").append(couponType);
        sb.append(", limitAmount=").append(limitAmount);
        sb.append(", amount=").append(amount);
        sb.append(", timeLimit=").append(timeLimit);
        sb.append(", day=").append(day);
        sb.append(", endTime=").append(endTime);
        sb.append(", delay=").append(delay);
        sb.append(", circulation=").append(circulation);
        sb.append(", extend=").append(extend);
        sb.append('}');
        return sb.toString();
    }
}
