/*
 * Describes one fan task and its attached FanTaskCoupon, filled either from the binary protocol by
 * unmarshall or from an Android Parcel, and written back to a Parcel by writeToParcel. The Parcel
 * constructor and writeToParcel must use the same field order and types, with the coupon nested
 * last through readParcelable and writeParcelable. generateSendCouponWrapper then turns the
 * coupon's figures into a SendCouponWrapper.
 */
package com.cynelix.core.coupon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.yy.common.yyp.Marshallable;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;

/**
 * 粉丝任务数据
 */
public class FanTask implements Parcelable, Marshallable {

    // 商户id
    public long sellerId;
    // 类型
    public int type;
    // 任务名
    public String name;
    // 商户描述
    public String sellerDesc;
    // 奖品类型
    public int prizeType;
    // 任务开关
    public int open;
    // 优惠券信息
    public FanTaskCoupon fanTaskCouponVo;


    /**
     * Leaves fanTaskCouponVo null until unmarshall or the Parcel constructor sets it.
     */
    public FanTask(){}

    protected FanTask(Parcel in) {
        sellerId = in.readLong();
        type = in.readInt();
        name = in.readString();
        sellerDesc = in.readString();
        prizeType = in.readInt();
        open = in.readInt();
        // Passing the FanTaskCoupon class loader lets the Parcel find that class when it rebuilds
        // the nested coupon.
        fanTaskCouponVo = in.readParcelable(FanTaskCoupon.class.getClassLoader());
    }

    public static final Creator<FanTask> CREATOR = new Creator<FanTask>() {
        @Override
        public FanTask createFromParcel(Parcel in) {
            return new FanTask(in);
        }

        @Override
        public FanTask[] newArray(int size) {
            return new FanTask[size];
        }
    };

    @Override
    public void marshall(@NonNull ProtocolPacker packer) {

    }

    @Override
    public void unmarshall(@NonNull ProtocolUnpacker unpacker) {
        sellerId = unpacker.popUint64().longValue();
        type = unpacker.popInt32().intValue();
        name = unpacker.popString();
        sellerDesc = unpacker.popString();
        prizeType = unpacker.popInt32().intValue();
        open = unpacker.popInt32().intValue();
        // A new FanTaskCoupon is made on each call and decoded from the same unpacker right after
        // open, so its bytes must directly follow this task's own fields.
        fanTaskCouponVo = new FanTaskCoupon();
        fanTaskCouponVo.unmarshall(unpacker);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FanTaskVo{");
        sb.append("sellerId=").append(sellerId);
        sb.append(", type=").append(type);
        sb.append(", name='").append(name).append('\'');
        sb.append(", sellerDesc='").append(sellerDesc).append('\'');
        sb.append(", prizeType=").append(prizeType);
        sb.append(", open=").append(open);
        sb.append(", fanTaskCouponVo=").append(fanTaskCouponVo);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(sellerId);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(sellerDesc);
        dest.writeInt(prizeType);
        dest.writeInt(open);
        dest.writeParcelable(fanTaskCouponVo, flags);
    }

    /**
     * Needs fanTaskCouponVo to be set, or its first access throws NullPointerException. The type
     * becomes FullReduction only when couponType equals that type's value; for any other code, the
     * type is whatever a new SendCouponWrapper holds. limitAmount, amount, delay and circulation
     * are copied unchanged.
     */
    public SendCouponWrapper generateSendCouponWrapper() {
        SendCouponWrapper sendCouponWrapper = new SendCouponWrapper();
        if (fanTaskCouponVo.couponType == SendCouponWrapper.Type.FullReduction.getValue()) {
            sendCouponWrapper.setType(SendCouponWrapper.Type.FullReduction);
        }
        sendCouponWrapper.setLimitAmount(fanTaskCouponVo.limitAmount);
        sendCouponWrapper.setAmount(fanTaskCouponVo.amount);
        sendCouponWrapper.setDelay(fanTaskCouponVo.delay);
        sendCouponWrapper.setCirculation(fanTaskCouponVo.circulation);
        return sendCouponWrapper;
    }
}
