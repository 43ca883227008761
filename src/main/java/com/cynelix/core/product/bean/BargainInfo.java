/*
 * Serializable holder for a bargain activity's status, start and delay-end types, floor price,
 * begin and end times, group and participant counts and order sequence. ProductDetail creates one
 * eagerly, so its bargainInfo is non-null unless reassigned.
 */
package com.cynelix.core.product.bean;

import com.yy.common.proguard.ProguardKeepClass;

import java.io.Serializable;

/**
 * 描述：砍价信息
 */
@ProguardKeepClass
public class BargainInfo implements Serializable {


    public int activityStatus; // 活动的最终状态：0：进行中，1、已下架
    public int startType;  //开始时间类型：1、即时开始
    public int endTypeDelay; //延迟结束：0、无延迟；1、30s ； 2、1分 ； 3、5分
    public long productLowestPrice;// 商品底价
    public long beginTime; // 活动开始时间
    public long endTime; // 活动结束时间
    public int biddingGroupCount; //已拍团数
    public int biddingPeopleCount; //参砍人数
    public String orderSeq = ""; //主子订单的 orderSeq

    @Override
    public String toString() {
        return "BargainInfo{" +
                "activityStatus=" + activityStatus +
                ", startType=" + startType +
                ", endTypeDelay=" + endTypeDelay +
                ", productLowestPrice=" + productLowestPrice +
                ", beginTime=" + beginTime +
                ", endTime=" + endTime +
                ", biddingGroupCount=" + biddingGroupCount +
                ", biddingPeopleCount=" + biddingPeopleCount +
                '}';
    }
}
