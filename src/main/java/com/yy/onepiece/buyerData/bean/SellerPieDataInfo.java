/*
 * Holds one pie slice, a status label and an integer total, which the chart fragment uses as the
 * slice label and value.
 */
package com.yy.onepiece.buyerData.bean;

import com.yy.common.proguard.ProguardKeepClass;

@ProguardKeepClass
public class SellerPieDataInfo {
    public String status;
    public int total;

    public SellerPieDataInfo(String status, int total) {
        this.status = status;
        this.total = total;
    }

    @Override
    public String toString() {
        // toString labels status as dataInfo and total as pieCount.
        return "SellerPieDataInfo{" +
                "dataInfo='" + status + '\'' +
                ", pieCount=" + total +
                '}';
    }
}
