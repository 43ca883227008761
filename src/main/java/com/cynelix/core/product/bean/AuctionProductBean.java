/*
 * Mutable serializable form for an auction listing. It holds name, price, category, pictures,
 * refund policy, shipping fee, owner, auction certificate, deposit, bid increment, delay and an
 * extra string map. Several fields get non-zero defaults, and the copy constructor builds a new
 * bean from an existing one.
 */
package com.cynelix.core.product.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：拍卖 bean
 */
public class AuctionProductBean implements Serializable {
    public boolean isRecommend = true;
    public String productName = "";
    public long productPrice;
    /**
     * categoryId, refundPolicy, ownerId and certificateId start at -1 instead of the zero Java
     * would give, so a fresh bean can be told apart from one explicitly set to 0.
     */
    public long categoryId = -1;
    public List<String> pics;
    public int refundPolicy = -1;
    public long expressFee;
    public long ownerId = -1;
    public long certificateId = -1;//拍卖凭证id
    public long certificateAmount;//拍卖凭证价格
    public int certificateType = 1;//拍卖凭证
    public long deposit;
    public long increasePrice;
    public long timeDelayScond = 300;// 默认5分钟
    /**
     * Starts as an empty HashMap, so entries can be put on a new bean without a null check; after
     * the copy constructor it is the very map the source held.
     */
    public Map<String, String> extend = new HashMap<>();
    public String certificateName = ""; // 拍卖凭证名

    public AuctionProductBean() {
    }

    /**
     * Shallow copy: pics and extend are assigned by reference, so both beans share one list and
     * one map, and a change made through either shows in both. from must be non-null.
     */
    public AuctionProductBean(AuctionProductBean from) {
        this.isRecommend = from.isRecommend;
        this.productName = from.productName;
        this.productPrice = from.productPrice;
        this.categoryId = from.categoryId;
        this.pics = from.pics;
        this.refundPolicy = from.refundPolicy;
        this.expressFee = from.expressFee;
        this.ownerId = from.ownerId;
        this.certificateId = from.certificateId;
        this.certificateAmount = from.certificateAmount;
        this.certificateType = from.certificateType;
        this.deposit = from.deposit;
        this.increasePrice = from.increasePrice;
        this.timeDelayScond = from.timeDelayScond;
        this.extend = from.extend;
    }

    @Override
    public String toString() {
        return "AuctionProductBean{" +
                "isRecommend=" + isRecommend +
                ", productName='" + productName + '\'' +
                ", productPrice=" + productPrice +
                ", categoryId=" + categoryId +
                ", pics=" + pics +
                ", refundPolicy=" + refundPolicy +
                ", expressFee=" + expressFee +
                ", ownerId=" + ownerId +
                ", certificateId=" + certificateId +
                ", certificateAmount=" + certificateAmount +
                ", certificateType=" + certificateType +
                ", deposit=" + deposit +
                ", increasePrice=" + increasePrice +
                ", timeDelayScond=" + timeDelayScond +
                ", extend=" + extend +
                '}';
    }
}
