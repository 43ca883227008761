/*
 * Plain serializable holder for one product's auction state. It carries the deposit, start and
 * delay settings, status, current price, remaining times and bid count, plus order, buyer, owner,
 * product and SKU identifiers. It has no logic beyond toString, and ProductDetail creates one
 * eagerly in its auctionInfo field.
 */
package com.cynelix.core.product.bean;

import com.yy.common.proguard.ProguardKeepClass;

import java.io.Serializable;

@ProguardKeepClass
public class AuctionInfo implements Serializable {

    public long deposit;
    public int startType;
    public long startTime;
    public int timeDelayType;
    public long timeDelayDate;
    public int auctionStatus;
    public long auctionPrice;
    public long surplusStartTime;
    public long surplusEndTime;
    public long timeDelaySecond;
    public long biddingCount;
    public boolean isAuctionExceed;

    public long estimatePrice;
    public long increasePrice;
    public String orderSeq;
    public long buyerId;
    public long ownerId;
    public String productSeq;
    public String skuSeq;

    /**
     * Prints every field, but moves timeDelaySecond up next to timeDelayDate. String fields are
     * wrapped in single quotes, so a null one prints as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "AuctionInfo{" +
                "deposit=" + deposit +
                ", startType=" + startType +
                ", startTime=" + startTime +
                ", timeDelayType=" + timeDelayType +
                ", timeDelayDate=" + timeDelayDate +
                ", timeDelaySecond=" + timeDelaySecond +
                ", auctionStatus=" + auctionStatus +
                ", auctionPrice=" + auctionPrice +
                ", surplusStartTime=" + surplusStartTime +
                ", surplusEndTime=" + surplusEndTime +
                ", biddingCount=" + biddingCount +
                ", isAuctionExceed=" + isAuctionExceed +
                ", estimatePrice=" + estimatePrice +
                ", increasePrice=" + increasePrice +
                ", orderSeq='" + orderSeq + '\'' +
                ", buyerId=" + buyerId +
                ", ownerId=" + ownerId +
                ", productSeq='" + productSeq + '\'' +
                ", skuSeq='" + skuSeq + '\'' +
                '}';
    }
}
