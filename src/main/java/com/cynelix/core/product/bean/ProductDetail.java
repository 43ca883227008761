/*
 * Serializable detail view of one product SKU. It covers identifiers, pricing, stock, shelf and
 * showcase flags, pictures, certificate data and purchase limits, plus nested auction,
 * bidding-record, zero-purchase and bargain data. ProductInfo.fromProductDetail copies most of
 * these fields and keeps a reference to the detail itself.
 */
package com.cynelix.core.product.bean;

import com.yy.common.proguard.ProguardKeepClass;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * product bean
 */
public class ProductDetail implements Serializable {

    /**
     * String fields default to "" and both picture lists to empty lists, so a detail filled with
     * no data can still be printed and iterated.
     */
    public String productSeq = "";
    public String skuSeq = "";
    public String skuName = "";
    public String video = "";
    public long ownerId;
    public String extProductCode = "";
    public String extSkuCode = "";
    public boolean isRecommend;
    public int refundPolicy;
    public long price;
    public long stock;
    public boolean isUpShelve;
    public long expressFee;
    public String productDesc = "";
    public boolean isShowcase;
    public long categoryId;
    public boolean isActivity;
    public List<String> pic = new ArrayList<>();
    public List<String> descPic = new ArrayList<>();
    public boolean hasJdbao;
    public long certificateId;
    public long certificateAmount;
    public int certificateType;
    public boolean isAuction;
    public boolean hasValuation;
    public String certificateName = "";
    public long resaleCount;
    public long collectCount;
    public int buyRestriction; // 限购 0:无限购  1:一次性限购  2:长期限购
    public int buyLimitNum; // 限购件数
    /**
     * auctionInfo, biddingRecords and bargainInfo are created eagerly, while zeroPurchaseTask
     * starts as null.
     */
    public AuctionInfo auctionInfo = new AuctionInfo(); // 拍卖相关
    /**
     * BiddingRecords is an inner class, so creating one needs an enclosing ProductDetail; this
     * initializer supplies the current object.
     */
    public BiddingRecords biddingRecords = new BiddingRecords(); //拍卖参拍记录
    public ZeroPurchaseTask zeroPurchaseTask;// 0元购
    public BargainInfo bargainInfo = new BargainInfo(); // 砍价商品的活动信息

    /**
     * skuNum, maxPrice and minPrice are int, while price is long; fromProductDetail copies all of
     * them unchanged into ProductInfo.
     */
    public int skuNum = 0;
    public int maxPrice;
    public int minPrice;

    public int isCpsPromote;
    public boolean valid;// 是否在活动中
    public boolean fansBuyRestriction; // 粉丝是否限购

    @Override
    public String toString() {
        return "ProductDetail{" +
                "productSeq='" + productSeq + '\'' +
                ", skuSeq='" + skuSeq + '\'' +
                ", skuName='" + skuName + '\'' +
                ", video='" + video + '\'' +
                ", ownerId=" + ownerId +
                ", extProductCode='" + extProductCode + '\'' +
                ", extSkuCode='" + extSkuCode + '\'' +
                ", isRecommend=" + isRecommend +
                ", refundPolicy=" + refundPolicy +
                ", price=" + price +
                ", stock=" + stock +
                ", isUpShelve=" + isUpShelve +
                ", expressFee=" + expressFee +
                ", productDesc='" + productDesc + '\'' +
                ", isShowcase=" + isShowcase +
                ", categoryId=" + categoryId +
                ", isActivity=" + isActivity +
                ", pic=" + pic +
                ", descPic=" + descPic +
                ", hasJdbao=" + hasJdbao +
                ", certificateId=" + certificateId +
                ", certificateAmount=" + certificateAmount +
                ", certificateType=" + certificateType +
                ", isAuction=" + isAuction +
                ", certificateName='" + certificateName + '\'' +
                ", resaleCount=" + resaleCount +
                ", collectCount=" + collectCount +
                ", buyRestriction=" + buyRestriction +
                ", buyLimitNum=" + buyLimitNum +
                ", auctionInfo=" + auctionInfo +
                ", biddingRecords=" + biddingRecords +
                ", zeroPurchaseTask=" + zeroPurchaseTask +
                '}';
    }

    /**
     * One page of bidding records: hasNext, total, pageNum and pageSize describe the page, and
     * list holds its entries, empty by default. As a non-static inner class, each instance holds a
     * reference to its ProductDetail, so serializing it also serializes that outer object.
     */
    @ProguardKeepClass
    public class BiddingRecords implements Serializable {

        public boolean hasNext;
        public int total;
        public int pageNum;
        public int pageSize;
        public List<BiddingRecord> list = new ArrayList<>();

        @Override
        public String toString() {
            return "BiddingRecords{" +
                    "hasNext=" + hasNext +
                    ", total=" + total +
                    ", pageNum=" + pageNum +
                    ", pageSize=" + pageSize +
                    ", list=" + list +
                    '}';
        }
    }
}
