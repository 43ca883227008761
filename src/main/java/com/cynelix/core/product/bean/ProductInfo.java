/*
 * Serializable product model filled from other shapes of product data. A constructor copies a
 * ProductRecord, while fromProductDetail and fromProductManageInfo overwrite this object's fields
 * and return it for chaining. Lists and maps taken from a source are shared rather than copied,
 * and fields a source does not supply keep their current values. The explanation and CPS fields
 * are set by none of these methods.
 */
package com.cynelix.core.product.bean;

import androidx.annotation.Nullable;

import com.cynelix.core.assistant.AssistantCore;
import com.yy.common.util.NumberParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductInfo implements Serializable {

    /**
     * Fixed serialization id, so instances serialized earlier still deserialize after compatible
     * field changes.
     */
    private static final long serialVersionUID = -7620435178023928252L;

    public String productSeq;
    public String skuSeq;
    public String productName = "";
    public long productPrice;
    public long categoryId;
    public long stock;
    public List<String> pic = new ArrayList<>();
    public String productDesc = "";
    public int refundPolicy;
    public long expressFee;
    public String video = "";
    public boolean isRecommend;
    public boolean isShowCase;
    public boolean isUpShelve;
    public long ownerId;
    public Map<String, String> extend = new HashMap<>();
    public long collectCount;
    public long resaleCount;
    public List<String> descPic = new ArrayList<>();
    public boolean hasJdbao;
    public long certificateId = 0;
    public long certificateAmount = 0;
    public int certificateType = 0;
    public String certificateName = "";
    public int buyRestriction = 0;
    public int buyLimitNum = 0;
    public boolean isAuction = false;
    /**
     * Among the methods here, only fromProductDetail sets this, to the detail it copied from.
     */
    @Nullable
    public ProductDetail productDetail;
    public int skuNum = 0;
    public int maxPrice;
    public int minPrice;
    public int isCpsPromote;
    public boolean valid;
    public boolean fansBuyRestriction;//粉丝是否限购

    // for explain product
    public String gotoUri = ""; // 点击商品不同机型下的跳转路径
    public String explainTag = ""; // 讲解状态提示语
    public int explainStatus = 0; // "explainStatus":单品状态 0-正常，1-暂停讲解，2-下架
    public Boolean hasCoupon = false; // 是否有优惠券

    //cps 数据字段
    public CpsSellerInfo cpsSellerInfo;
    public long shareEarnMoney = 0; // 该商品待提现金额
    public long shareEarnRate = 0; // 该商品待提现收益
    //end cps 数据字段

    public ProductInfo() {
        pic = new ArrayList<>();
        extend = new HashMap<>();
        descPic = new ArrayList<>();
    }

    /**
     * Copies a ProductRecord field by field. pic, extend and descPic become the record's own list
     * and map objects, so a change through either side shows in both. record and its extend map
     * must be non-null. Fields not assigned here, such as categoryId and isAuction, keep their
     * defaults.
     */
    public ProductInfo(ProductRecord record) {
        productSeq = record.productSeq;
        skuSeq = record.skuSeq;
        productName = record.productName;
        productPrice = record.productPrice;
        // The CANSALESTOCKCOUNT entry of the record's extend map is parsed as an int by
        // NumberParser and widened to long.
        stock = NumberParser.parseInt(record.extend.get("CANSALESTOCKCOUNT"));
        pic = record.pics;
        // productDesc and video are reset to empty strings because ProductRecord carries neither.
        productDesc = "";
        refundPolicy = record.refundPolicy;
        expressFee = record.expressFee;
        video = "";
        isRecommend = record.isRecommend;
        isShowCase = record.isShowCase;
        isUpShelve = record.isUpShelve;
        ownerId = record.ownerId;
        extend = record.extend;
        collectCount = record.collectCount;
        resaleCount = record.reSaleCount;
        descPic = record.descPics;
    }

    /**
     * Overwrites this object's fields from productDetail and returns this, so it can follow new
     * ProductInfo() in one expression. productName comes from skuName, and pic and descPic are
     * shared with the detail. extend and the explanation and CPS fields are left as they were.
     */
    public ProductInfo fromProductDetail(ProductDetail productDetail) {
        productSeq = productDetail.productSeq;
        skuSeq = productDetail.skuSeq;
        productName = productDetail.skuName;
        productPrice = productDetail.price;
        categoryId = productDetail.categoryId;
        stock = productDetail.stock;
        pic = productDetail.pic;
        productDesc = productDetail.productDesc;
        refundPolicy = productDetail.refundPolicy;
        expressFee = productDetail.expressFee;
        video = productDetail.video;
        isRecommend = productDetail.isRecommend;
        isShowCase = productDetail.isShowcase;
        isUpShelve = productDetail.isUpShelve;
        ownerId = productDetail.ownerId;
        collectCount = productDetail.collectCount;
        resaleCount = productDetail.resaleCount;
        descPic = productDetail.descPic;
        hasJdbao = productDetail.hasJdbao;
        certificateId = productDetail.certificateId;
        certificateAmount = productDetail.certificateAmount;
        certificateType = productDetail.certificateType;
        certificateName = productDetail.certificateName;
        buyRestriction = productDetail.buyRestriction;
        buyLimitNum = productDetail.buyLimitNum;
        isAuction = productDetail.isAuction;
        valid = productDetail.valid;
        skuNum = productDetail.skuNum;
        maxPrice = productDetail.maxPrice;
        minPrice = productDetail.minPrice;
        isCpsPromote = productDetail.isCpsPromote;
        fansBuyRestriction = productDetail.fansBuyRestriction;
        // Keeps the whole detail, which gives access to fields not copied above, such as
        // auctionInfo and bargainInfo.
        this.productDetail = productDetail;

        // These checks run after the copy, so a detail whose pic or descPic is null still leaves
        // this object with usable empty lists, no longer shared with the detail.
        if (pic == null) {
            pic = new ArrayList<>();
        }

        if (descPic == null) {
            descPic = new ArrayList<>();
        }

        return this;
    }

    /**
     * Same pattern for a ProductManageInfo read through getters; the parameter keeps the name
     * productDetail. Only the fields assigned here change, so categoryId, the certificate fields,
     * buyLimitNum and the others keep their earlier values.
     */
    public ProductInfo fromProductManageInfo(ProductManageInfo productDetail) {
        productSeq = productDetail.getProductSeq();
        skuSeq = productDetail.getSkuSeq();
        productName = productDetail.getProductName();
        productPrice = productDetail.getProductPrice();
        pic = productDetail.getPics();
        productDesc = productDetail.getProductDesc();
        refundPolicy = productDetail.getRefundPolicy();
        expressFee = productDetail.getExpressFee();
        video = productDetail.getVideo();
        isRecommend = productDetail.isRecommend();
        isShowCase = productDetail.isShowcase();
        isUpShelve = productDetail.isUpShelve();
        collectCount = productDetail.getCollectCount();
        resaleCount = productDetail.getResaleCount();
        descPic = productDetail.getDescPic();
        stock = productDetail.getCanSaleStockCount();
        // ownerId is not taken from the source but from getRelateUid() on
        // AssistantCore.getInstance().is2Seller().getIs2Seller(), so every object in that chain
        // must be non-null when this runs.
        ownerId = AssistantCore.getInstance().is2Seller().getIs2Seller().getRelateUid();//成为卖家之后操作
        buyRestriction = productDetail.getBuyRestriction();
        isAuction = productDetail.isAuction();
        if (pic == null) {
            pic = new ArrayList<>();
        }
        if (descPic == null) {
            descPic = new ArrayList<>();
        }
        return this;
    }

    @Override
    public String toString() {
        return "ProductInfo{" +
                "productSeq='" + productSeq + '\'' +
                ", skuSeq='" + skuSeq + '\'' +
                ", productName='" + productName + '\'' +
                ", productPrice=" + productPrice +
                ", categoryId=" + categoryId +
                ", stock=" + stock +
                ", pic=" + pic +
                ", productDesc='" + productDesc + '\'' +
                ", refundPolicy=" + refundPolicy +
                ", expressFee=" + expressFee +
                ", video='" + video + '\'' +
                ", isRecommend=" + isRecommend +
                ", isShowCase=" + isShowCase +
                ", isUpShelve=" + isUpShelve +
                ", ownerId=" + ownerId +
                ", extend=" + extend +
                ", collectCount=" + collectCount +
                ", resaleCount=" + resaleCount +
                ", descPic=" + descPic +
                ", gotoUri=" + gotoUri +
                '}';
    }
}
