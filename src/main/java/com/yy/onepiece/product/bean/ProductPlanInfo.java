/*
 * Holds a product's promotion plan as public fields, with a toString that lists them all.
 */
package com.yy.onepiece.product.bean;

import com.yy.common.proguard.ProguardKeepClass;

@ProguardKeepClass
public class ProductPlanInfo {
    /**
     * 推广计划id
     */
    public String planSeq;
    /**
     * 商品id
     */
    public String productSeq;
    /**
     * 推广成功数
     */
    public long promoteCount;
    /**
     * 商品佣金百分比
     */
    public String percent;
    /**
     * 商品佣金
     */
    public long profit;
    /**
     * 加入櫥窗
     */
    public boolean inMyShowcase;

    @Override
    public String toString() {
        // e.g. planSeq "p1", productSeq "s1", promoteCount 3, percent "10", profit 50 and
        // inMyShowcase true give ProductPlanInfo{planSeq='p1', productSeq='s1', promoteCount=3,
        // percent='10', profit=50, inMyShowcase=true}; null strings print as 'null'.
        return "ProductPlanInfo{" +
                "planSeq='" + planSeq + '\'' +
                ", productSeq='" + productSeq + '\'' +
                ", promoteCount=" + promoteCount +
                ", percent='" + percent + '\'' +
                ", profit=" + profit +
                ", inMyShowcase=" + inMyShowcase +
                '}';
    }
}
