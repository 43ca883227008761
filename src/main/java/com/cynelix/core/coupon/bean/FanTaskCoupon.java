/*
 * Describes the coupon attached to a fan task, with its template and sub type, price figures,
 * counts and time fields. It is built either by unmarshall from the binary protocol or from an
 * Android Parcel, and writeToParcel writes it back. FanTask nests it in both forms.
 */
package com.cynelix.core.coupon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.yy.common.yyp.Marshallable;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;

/**
 * 任务优惠券
 */
public class FanTaskCoupon implements Parcelable, Marshallable{

    // 优惠券子单号
    public String couponSubSeq;
    // 优惠券名称
    public String name;
    // 优惠券名描述
    public String description;
    // 开始时间
    public long startTime;
    // 结束时间
    public long endTime;
    // 优惠券模板类型
    public int couponType;
    // 优惠券子类型
    public int couponSubType;
    // 最低金额
    public long limitAmount;
    // 优惠券面值
    public long amount;
    // 最大面值
    public long maxAmount;
    // 折扣
    public long discount;
    // 优惠券数量，发出优惠券的数量
    public long circulation;
    // 剩余优惠券数量
    public long remainCirculation;
    // 时限
    public int timeLimit;
    // 延时
    public long delay;

    /**
     * Fields stay at Java defaults, null strings and zero numbers, until unmarshall fills them.
     */
    public FanTaskCoupon(){}

    /**
     * Reads the same fifteen fields in the same order and types that writeToParcel writes: three
     * strings, two longs, two ints, six longs, timeLimit as an int and delay as a long. A change
     * on one side must be mirrored on the other, or every later value shifts.
     */
    protected FanTaskCoupon(Parcel in) {
        couponSubSeq = in.readString();
        name = in.readString();
        description = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        couponType = in.readInt();
        couponSubType = in.readInt();
        limitAmount = in.readLong();
        amount = in.readLong();
        maxAmount = in.readLong();
        discount = in.readLong();
        circulation = in.readLong();
        remainCirculation = in.readLong();
        timeLimit = in.readInt();
        delay = in.readLong();
    }

    /**
     * Android uses CREATOR to rebuild the object from a Parcel, including when FanTask calls
     * readParcelable for its nested coupon.
     */
    public static final Creator<FanTaskCoupon> CREATOR = new Creator<FanTaskCoupon>() {
        @Override
        public FanTaskCoupon createFromParcel(Parcel in) {
            return new FanTaskCoupon(in);
        }

        @Override
        public FanTaskCoupon[] newArray(int size) {
            return new FanTaskCoupon[size];
        }
    };

    @Override
    public void marshall(@NonNull ProtocolPacker packer) {

    }

    @Override
    public void unmarshall(@NonNull ProtocolUnpacker unpacker) {
        // The sender must use this order and these widths. Times and most amounts are read as
        // unsigned 64-bit values, and couponType and couponSubType as unsigned 32-bit values.
        // limitAmount is read as a signed 64-bit value and timeLimit as a signed 32-bit value.
        couponSubSeq = unpacker.popString();
        name = unpacker.popString();
        description = unpacker.popString();
        startTime = unpacker.popUint64().longValue();
        endTime = unpacker.popUint64().longValue();
        couponType = unpacker.popUint32().intValue();
        couponSubType = unpacker.popUint32().intValue();
        limitAmount = unpacker.popInt64().longValue();
        amount = unpacker.popUint64().longValue();
        maxAmount = unpacker.popUint64().longValue();
        discount = unpacker.popUint64().longValue();
        circulation = unpacker.popUint64().longValue();
        remainCirculation = unpacker.popUint64().longValue();
        timeLimit = unpacker.popInt32().intValue();
        delay = unpacker.popUint64().longValue();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FanTaskCouponVo{");
        sb.append("couponSubSeq='").append(couponSubSeq).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", description='").append(description).append('\'');
        // startTime is printed under the label day, so log lines show its value as day=.
        sb.append(", day=").append(startTime);
        sb.append(", endTime=").append(endTime);
        sb.append(", couponType=").append(couponType);
        sb.append(", couponSubType=").append(couponSubType);
        sb.append(", limitAmount=").append(limitAmount);
        sb.append(", amount=").append(amount);
        sb.append(", maxAmount=").append(maxAmount);
        sb.append(", discount=").append(discount);
        sb.append(", circulation=").append(circulation);
        sb.append(", remainCirculation=").append(remainCirculation);
        sb.append(", timeLimit=").append(timeLimit);
        sb.append(", delay=").append(delay);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponSubSeq);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(couponType);
        dest.writeInt(couponSubType);
        dest.writeLong(limitAmount);
        dest.writeLong(amount);
        dest.writeLong(maxAmount);
        dest.writeLong(discount);
        dest.writeLong(circulation);
        dest.writeLong(remainCirculation);
        dest.writeInt(timeLimit);
        dest.writeLong(delay);
    }
}
