/*
 * Gson-mapped product record: @SerializedName ties snake_case JSON keys to camelCase fields, while
 * fields without it bind by their own names. String fields start as "", so a key absent from the
 * JSON leaves an empty string instead of null.
 */
package com.cynelix.core.home;

import com.google.gson.annotations.SerializedName;
import com.yy.common.proguard.ProguardKeepClass;

@ProguardKeepClass
public class SelectProductInfo {
    /**
     * Bound by field name, like type, sid and ssid; when absent, numbers stay 0 and booleans
     * false.
     */
    public long id;
    public int type;
    @SerializedName("is_living")
    public boolean isLiving;
    @SerializedName("product_pic")
    public String productPic = "";
    @SerializedName("product_name")
    public String productName = "";

    @SerializedName("action_type")
    public int actionType;

    @SerializedName("action_value")
    public String actionValue = "";

    @SerializedName("sku_seq")
    public String skuSeq = "";

    @SerializedName("product_seq")
    public String productSeq = "";

    public long sid;
    public long ssid;

    @SerializedName("product_price")
    public long productPrice;

    /**
     * avatar, video and nickname carry no annotation, so the JSON keys must match these names
     * exactly.
     */
    public String avatar = "";

    public String video = "";

    public String nickname = "";


    @SerializedName("resale_count")
    public long resaleCount;
    @SerializedName("collect_count")
    public long collectCount;

    @SerializedName("contain_video")
    public boolean containVideo;

    /**
     * Prints every field and quotes the strings, so an empty productName shows as productName=''.
     */
    @Override
    public String toString() {
        return "SelectProductInfo{" +
                "id=" + id +
                ", type=" + type +
                ", isLiving=" + isLiving +
                ", productPic='" + productPic + '\'' +
                ", productName='" + productName + '\'' +
                ", actionType=" + actionType +
                ", actionValue='" + actionValue + '\'' +
                ", skuSeq='" + skuSeq + '\'' +
                ", productSeq='" + productSeq + '\'' +
                ", sid=" + sid +
                ", ssid=" + ssid +
                ", productPrice=" + productPrice +
                ", avatar='" + avatar + '\'' +
                ", video='" + video + '\'' +
                ", nickname='" + nickname + '\'' +
                ", resaleCount=" + resaleCount +
                ", collectCount=" + collectCount +
                ", containVideo=" + containVideo +
                '}';
    }
}
