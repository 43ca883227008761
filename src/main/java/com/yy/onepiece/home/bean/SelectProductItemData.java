/*
 * Describes one product card on the home page. The @SerializedName annotations map snake_case JSON
 * keys onto camelCase fields when Gson parses it. Besides the product itself, it carries a seller
 * avatar, nickname and video, sale and stock counts, prices and a click action. equals and
 * hashCode compare by value, so two items parsed from identical JSON are equal, and equals also
 * requires the inherited BaseItemData parts to match. isAuction works out the auction case from
 * productType.
 */
package com.yy.onepiece.home.bean;

import androidx.core.util.ObjectsCompat;

import com.google.gson.annotations.SerializedName;
import com.yy.common.proguard.ProguardKeepClass;

import org.jetbrains.annotations.Nullable;

@ProguardKeepClass
public class SelectProductItemData extends BaseItemData {
    public long id; //id
    public int type; //type
    /**
     * String fields start as empty strings, so a response that leaves a key out keeps "" instead
     * of null. An explicit JSON null can still set null, and equals handles that case for each
     * string.
     */
    @SerializedName("product_pic")
    public String productPic = ""; //商品图片
    @SerializedName("product_name")
    public String productName = ""; //商品名称
    @SerializedName("action_type")
    public int actionType;
    @SerializedName("action_value")
    public String actionValue = ""; //点击跳转url
    @SerializedName("sku_seq")
    public String skuSeq = "";
    @SerializedName("product_seq")
    public String productSeq = "";
    public long sid;
    public long ssid;
    @SerializedName("product_price")
    public long productPrice; //商品原价
    public String avatar = ""; //头像
    public String video = ""; //视频
    public String nickname = ""; //昵称

    @SerializedName("resale_count")
    public long resaleCount;       // 转卖次数
    @SerializedName("collect_count")
    public long collectCount;       // 收藏次数
    @SerializedName("sold_stock_count")
    public long soldStockCount;    // 售出商品库存
    @SerializedName("can_sale_stock_count")
    public long canSaleStockCount; // 可售商品库存
    @SerializedName("contrastive_price")
    public long contrastivePrice;  // 商品划线价
    @SerializedName("sale_status")
    public int saleStatus;         // 上下架状态
    @SerializedName("is_living")
    public boolean isLiving;
    @SerializedName("start_time")
    public long startTime;
    @SerializedName("product_type")
    public int productType; //商品类型，4 为拍卖
    @SerializedName("certificate_type")
    public int certificateType;


    /**
     * Reads productType, not type, so type has no effect here: productType 4 gives true, and any
     * other value, including the default 0, gives false.
     */
    public boolean isAuction() {
        return productType == 4;
    }

    /**
     * Gson builds instances through a no-arg constructor when one exists, which lets the field
     * initializers above supply the empty-string defaults.
     */
    public SelectProductItemData() {
        super();
    }

    /**
     * Compares field by field and returns false at the first mismatch. Strings are compared by
     * content, and two nulls count as equal.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectProductItemData )) return false;
        SelectProductItemData other = (SelectProductItemData ) obj;
        // Inherited BaseItemData state must match as well, so two items with identical product
        // fields but different base data are unequal.
        if (!super.equals(other)) return false;
        if (this.id != other.id) return false;
        if (this.type != other.type) return false;
        if (this.isLiving != other.isLiving ) return false;

        if (this.productPic == null) {
            if (other.productPic != null) return false;
        } else if (!this.productPic.equals(other.productPic)) {
            return false;
        }

        if (this.productName == null) {
            if (other.productName != null) return false;
        } else if (!this.productName.equals(other.productName)) {
            return false;
        }

        if (this.actionType != other.actionType) return false;

        if (this.actionValue == null) {
            if (other.actionValue != null) return false;
        } else if (!this.actionValue.equals(other.actionValue)) {
            return false;
        }

        if (this.skuSeq == null) {
            if (other.skuSeq != null) return false;
        } else if (!this.skuSeq.equals(other.skuSeq)) {
            return false;
        }

        if (this.productSeq == null) {
            if (other.productSeq != null) return false;
        } else if (!this.productSeq.equals(other.productSeq)) {
            return false;
        }

        if (this.sid != other.sid) {
            return false;
        }
        if (this.ssid != other.ssid) {
            return false;
        }
        if (this.productPrice != other.productPrice) return false;

        if (this.avatar == null) {
            if (other.avatar != null) return false;
        } else if (!this.avatar.equals(other.avatar)) {
            return false;
        }

        if (this.video == null) {
            if (other.video != null) return false;
        } else if (!this.video.equals(other.video)) {
            return false;
        }

        if (this.nickname == null) {
            if (other.nickname != null) return false;
        } else if (!this.nickname.equals(other.nickname)) {
            return false;
        }

        if (this.resaleCount != other.resaleCount) {
            return false;
        }

        if (this.collectCount != other.collectCount) {
            return false;
        }

        if (this.soldStockCount != other.soldStockCount) {
            return false;
        }

        if (this.canSaleStockCount != other.canSaleStockCount) {
            return false;
        }

        if (this.contrastivePrice != other.contrastivePrice) {
            return false;
        }

        if (this.saleStatus != other.saleStatus) {
            return false;
        }

        if (this.startTime != other.startTime) {
            return false;
        }

        if (this.productType != other.productType) {
            return false;
        }

        if (this.certificateType != other.certificateType) {
            return false;
        }
        return true;
    }

    /**
     * Hashes the same fields equals compares, except the inherited ones. Since equal objects agree
     * on all of them, equal items still share a hash code, and primitives are boxed by the varargs
     * call.
     */
    @Override
    public int hashCode() {
        return ObjectsCompat.hash(id, type, isLiving, productPic, productName, actionType, actionValue,skuSeq,productSeq,sid,ssid,productPrice,avatar,video,nickname,resaleCount,collectCount,soldStockCount,canSaleStockCount,contrastivePrice,saleStatus,startTime,productType,certificateType);
    }

    /**
     * Prints fields up to saleStatus under their JSON key names; startTime, productType and
     * certificateType are not included.
     */
    @Override
    public String toString() {
        return "SelectProductItemData{" +
                ", id=" + id +
                ", type=" + type +
                ", is_living=" + isLiving +
                ", product_pic='" + productPic + '\'' +
                ", product_name='" + productName + '\'' +
                ", action_type=" + actionType +
                ", action_value='" + actionValue + '\'' +
                ", sku_seq='" + skuSeq + '\'' +
                ", product_seq='" + productSeq + '\'' +
                ", sid=" + sid +
                ", ssid=" + ssid +
                ", product_price=" + productPrice +
                ", avatar='" + avatar + '\'' +
                ", video='" + video + '\'' +
                ", nickname='" + nickname + '\'' +
                ", resale_count=" + resaleCount +
                ", collect_count=" + collectCount +
                ", sold_stock_count=" + soldStockCount +
                ", can_sale_stock_count=" + canSaleStockCount +
                ", contrastive_price=" + contrastivePrice +
                ", sale_status=" + saleStatus +
                '}';
    }
}
