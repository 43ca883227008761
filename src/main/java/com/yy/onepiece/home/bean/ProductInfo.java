/*
 * Holds one product entry of the home feed parsed from JSON, with @SerializedName mapping
 * snake_case keys such as product_price onto camelCase fields. isAuction reads productType, and
 * equals and hashCode cover the same nine fields, with equals also requiring the base class's
 * equals to pass.
 */
package com.yy.onepiece.home.bean;

import androidx.core.util.ObjectsCompat;

import com.google.gson.annotations.SerializedName;
import com.yy.common.proguard.ProguardKeepClass;

import org.jetbrains.annotations.Nullable;

@ProguardKeepClass
public class ProductInfo extends BaseItemData{
    public long sid;
    public long ssid;
    @SerializedName("product_pic")
    public String productPic;
    @SerializedName("product_name")
    public String productName;
    @SerializedName("product_price")
    public long productPrice;
    @SerializedName("action_type")
    public int actionType;
    @SerializedName("product_seq")
    public String productSeq;
    @SerializedName("action_value")
    public String actionValue;
    @SerializedName("product_type")
    public int productType;

    /**
     * True only when productType is 4; e.g. 4 gives true, while 0, the int default when the key is
     * absent, gives false.
     */
    public boolean isAuction() {
        return productType == 4;
    }

    /**
     * Numbers compare with ==, and a string pair matches when both are null or both equal; e.g.
     * productSeq null on both sides matches, while null against "A1" does not.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof ProductInfo)) return false;
        if (!super.equals(o)) return false;
        ProductInfo that = (ProductInfo) o;
        return sid == that.sid &&
                ssid == that.ssid &&
                (productPic == null && that.productPic == null || productPic != null && productPic.equals(that.productPic)) &&
                (productName == null && that.productName == null || productName != null && productName.equals(that.productName)) &&
                productPrice == that.productPrice &&
                actionType == that.actionType &&
                (actionValue == null && that.actionValue == null || actionValue != null && actionValue.equals(that.actionValue)) &&
                (productSeq == null && that.productSeq == null || productSeq != null && productSeq.equals(that.productSeq)) &&
                productType == that.productType;
    }

    /**
     * Uses the same nine fields as equals, so equal products hash alike; keep the two lists in
     * step.
     */
    @Override
    public int hashCode() {
        return ObjectsCompat.hash(
                sid,
                ssid,
                productPic,
                productName,
                productPrice,
                actionType,
                actionValue,
                productSeq,
                productType);
    }

    @Override
    public String toString() {
        return "ProductInfo{" +
                ", sid=" + sid +
                ", ssid=" + ssid +
                ", product_pic='" + productPic + '\'' +
                ", product_name='" + productName + '\'' +
                ", product_price=" + productPrice +
                ", action_type=" + actionType +
                ", product_seq='" + productSeq + '\'' +
                ", action_value='" + actionValue + '\'' +
                '}';
    }
}
