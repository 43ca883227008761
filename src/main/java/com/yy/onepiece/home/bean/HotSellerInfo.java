/*
 * Holds one hot-seller entry of the home feed as read from JSON, with @SerializedName mapping
 * snake_case keys onto camelCase fields, plus a list of product previews held in the nested
 * ProductInfo type. equals and hashCode cover the same eighteen fields, so the two stay
 * consistent, and equals also requires the base class's own equals to pass. The products list
 * takes part in that comparison, so two entries match only when their product previews match one
 * by one.
 */
package com.yy.onepiece.home.bean;

import androidx.core.util.ObjectsCompat;

import com.google.gson.annotations.SerializedName;
import com.yy.common.proguard.ProguardKeepClass;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@ProguardKeepClass
public class HotSellerInfo extends BaseItemData{
    public long sid;
    public long ssid;
    /**
     * Starts as an empty string rather than null, as do liveTitle and nickname; equals still copes
     * if one of them is later set to null.
     */
    public String cover = "";
    public String tag;
    @SerializedName("action_type")
    public int actionType;
    @SerializedName("action_value")
    public String actionValue;
    @SerializedName("play_type")
    public int playType;
    @SerializedName("live_count")
    public long liveCount;
    @SerializedName("good_percent")
    public int goodPercent;
    @SerializedName("live_title")
    public String liveTitle = "";
    public String nickname = "";
    @SerializedName("showcase_size")
    public long showcaseSize;
    @SerializedName("tag_style")
    public int tagStyle;
    @SerializedName("float_tag")
    public String floatTag;
    /**
     * Starts empty, so an entry built without products iterates as zero items instead of failing
     * on null; List.equals compares it element by element through ProductInfo.equals.
     */
    public List<ProductInfo> products = new ArrayList<>();
    @SerializedName("order_count")
    public long orderCount;
    @SerializedName("buyer_count")
    public long buyerCount;
    @SerializedName("stream_picture")
    public String streamPicture;

    /**
     * After the identity and type checks, numbers compare with == and each string or list pair
     * matches when both are null or both equal, e.g. tag null on both sides matches but null
     * against "" does not. The instanceof check lets a subclass instance pass the type test.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof HotSellerInfo)) return false;
        if (!super.equals(o)) return false;
        HotSellerInfo that = (HotSellerInfo) o;
        return sid == that.sid &&
                ssid == that.ssid &&
                actionType == that.actionType &&
                (actionValue == null && that.actionValue == null || actionValue != null && actionValue.equals(that.actionValue))&&
                (cover == null && that.cover == null || cover != null && cover.equals(that.cover)) &&
                liveCount == that.liveCount &&
                (liveTitle == null && that.liveTitle == null || liveTitle != null && liveTitle.equals(that.liveTitle)) &&
                tagStyle == that.tagStyle &&
                (tag == null && that.tag == null || tag != null && tag.equals(that.tag)) &&
                (floatTag == null && that.floatTag == null || floatTag != null && floatTag.equals(that.floatTag)) &&
                (nickname == null && that.nickname == null || nickname != null && nickname.equals(that.nickname)) &&
                showcaseSize == that.showcaseSize &&
                (products == null && that.products == null || products != null && products.equals(that.products)) &&
                orderCount == that.orderCount &&
                buyerCount == that.buyerCount &&
                goodPercent == that.goodPercent &&
                (streamPicture == null && that.streamPicture == null || streamPicture != null && streamPicture.equals(that.streamPicture)) &&
                playType == that.playType;
    }

    /**
     * Hashes the same eighteen fields that equals compares, so equal entries get equal hashes;
     * ObjectsCompat.hash treats a null field as 0. A field added to equals must be added here as
     * well.
     */
    @Override
    public int hashCode() {
        return ObjectsCompat.hash(
                sid,
                ssid,
                actionType,
                actionValue,
                cover,
                liveCount,
                liveTitle,
                tagStyle,
                tag,
                floatTag,
                nickname,
                showcaseSize,
                products,
                orderCount,
                buyerCount,
                goodPercent,
                streamPicture,
                playType);
    }

    /**
     * Labels use the JSON key names, giving a readable dump of the entry.
     */
    @Override
    public String toString() {
        return "HotSellerInfo{" +
                "sid=" + sid +
                ", ssid=" + ssid +
                ", action_type=" + actionType +
                ", action_value='" + actionValue + '\'' +
                ", cover='" + cover + '\'' +
                ", live_count=" + liveCount +
                ", live_title='" + liveTitle + '\'' +
                ", tag_style=" + tagStyle +
                ", tag='" + tag + '\'' +
                ", nickname='" + nickname + '\'' +
                ", showcase_size=" + showcaseSize +
                ", products=" + products +
                ", order_count=" + orderCount +
                ", buyer_count=" + buyerCount +
                ", good_percent=" + goodPercent +
                '}';
    }

    /**
     * One product preview inside products; its equality decides whether two hot-seller entries'
     * product lists match.
     */
    @ProguardKeepClass
    public class ProductInfo implements Serializable {
        @SerializedName("product_seq")
        public String productSeq;
        public String name;
        public String pic;
        public long price;

        /**
         * A string pair matches when both are null or both are equal.
         */
        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) return true;
            if (!(o instanceof ProductInfo)) return false;
            ProductInfo that = (ProductInfo) o;
            return (productSeq == null && that.productSeq == null || productSeq != null && productSeq.equals(that.productSeq)) &&
                    (name == null && that.name == null || name != null && name.equals(that.name)) &&
                    (pic == null && that.pic == null || pic != null && pic.equals(that.pic)) &&
                    price == that.price;
        }


        /**
         * Hashes the same four fields equals compares, keeping equal previews at equal hashes.
         */
        @Override
        public int hashCode() {
            return ObjectsCompat.hash(productSeq,
                    name,
                    pic,
                    price);
        }

        /**
         * Labels use the JSON key names for a readable dump.
         */
        @Override
        public String toString() {
            return "ProductInfo{" +
                    "product_seq='" + productSeq + '\'' +
                    ", name='" + name + '\'' +
                    ", pic='" + pic + '\'' +
                    ", price=" + price +
                    '}';
        }
    }
}
