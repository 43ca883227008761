/*
 * Plain holder for one bid entry; ProductDetail.BiddingRecords keeps a page of them in its list.
 */
package com.cynelix.core.product.bean;

import com.yy.common.proguard.ProguardKeepClass;

@ProguardKeepClass
public class BiddingRecord {
    public long buyerId;
    public String avater;
    public String nickName;
    public int level;
    public long createBy;
    public long createTime;// 创建出价记录时间
    public long productPrice; // 竞拍商品价格
    public String productSeq; // 原始订单seq
}
