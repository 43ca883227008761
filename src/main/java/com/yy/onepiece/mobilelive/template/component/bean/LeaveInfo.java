package com.yy.onepiece.mobilelive.template.component.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * What the anchor's leave screen shows: why the live ended, the live's and today's income (in
 * fen) and order counts, and the extra entries of a leave notice.
 */
public class LeaveInfo implements Parcelable {
    public String leavedReason;
    public int inComeAmount;
    public int orderCount;
    public int payedOrderCount;
    public long todayIncomeAmount;
    public long todayPayCount;
    public Map<String, String> extend;

    public LeaveInfo() {
    }

    public LeaveInfo(String leavedReason, int inComeAmount, int orderCount, int payedOrderCount) {
        this.leavedReason = leavedReason;
        this.inComeAmount = inComeAmount;
        this.orderCount = orderCount;
        this.payedOrderCount = payedOrderCount;
    }

    protected LeaveInfo(Parcel in) {
        leavedReason = in.readString();
        inComeAmount = in.readInt();
        orderCount = in.readInt();
        payedOrderCount = in.readInt();
        todayIncomeAmount = in.readLong();
        todayPayCount = in.readLong();
        int size = in.readInt();
        if (size >= 0) {
            extend = new HashMap<>();
            for (int i = 0; i < size; i++) {
                extend.put(in.readString(), in.readString());
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(leavedReason);
        dest.writeInt(inComeAmount);
        dest.writeInt(orderCount);
        dest.writeInt(payedOrderCount);
        dest.writeLong(todayIncomeAmount);
        dest.writeLong(todayPayCount);
        dest.writeInt(extend == null ? -1 : extend.size());
        if (extend != null) {
            for (Map.Entry<String, String> entry : extend.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LeaveInfo> CREATOR = new Creator<LeaveInfo>() {
        @Override
        public LeaveInfo createFromParcel(Parcel in) {
            return new LeaveInfo(in);
        }

        @Override
        public LeaveInfo[] newArray(int size) {
            return new LeaveInfo[size];
        }
    };

    @Override
    public String toString() {
        return "LeaveInfo{leavedReason=" + leavedReason + ", inComeAmount=" + inComeAmount + ", orderCount=" + orderCount
                + ", payedOrderCount=" + payedOrderCount + ", todayIncomeAmount=" + todayIncomeAmount
                + ", todayPayCount=" + todayPayCount + ", extend=" + extend + "}";
    }
}
