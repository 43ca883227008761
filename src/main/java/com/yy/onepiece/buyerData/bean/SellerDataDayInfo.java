/*
 * Holds one day of seller order figures (a time label, an order amount, finished and unfinished
 * counts) and start and end times as longs.
 */
package com.yy.onepiece.buyerData.bean;

import com.yy.common.proguard.ProguardKeepClass;

@ProguardKeepClass
public class SellerDataDayInfo {
    public String time;
    public int orderSumAmount;
    public int orderFinishNum;
    public int orderNotFinishNum;
    public long startTime;
    public long endTime;

    @Override
    public String toString() {
        // The printed labels differ from the field names: time appears as saleYearAndMonthAndDay,
        // and startTime as day.
        return "SellerDataDayInfo{" +
                "saleYearAndMonthAndDay='" + time + '\'' +
                ", orderSumAmount=" + orderSumAmount +
                ", orderFinishNum=" + orderFinishNum +
                ", orderNotFinishNum=" + orderNotFinishNum +
                ", day=" + startTime +
                ", endTime=" + endTime +
                '}';
    }
}
