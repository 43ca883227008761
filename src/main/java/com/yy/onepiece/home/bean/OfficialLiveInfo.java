/*
 * Describes one official live entry of the home feed, parsed from JSON with snake_case keys mapped
 * by @SerializedName. The constructor starts five string fields as empty strings, while
 * streamPicture is left null. equals and hashCode use the same sixteen fields, and equals also
 * requires the base class's equals to pass.
 */
package com.yy.onepiece.home.bean;

import androidx.core.util.ObjectsCompat;

import com.google.gson.annotations.SerializedName;
import com.yy.common.proguard.ProguardKeepClass;

import org.jetbrains.annotations.Nullable;

@ProguardKeepClass
public class OfficialLiveInfo extends BaseItemData {
    public String type;
    public int id;
    public long sid;
    public long ssid;
    public String name;
    public String cover;
    public String tag;
    @SerializedName("tag_style")
    public int tagStyle;
    @SerializedName("live_count")
    public long liveCount;
    @SerializedName("action_type")
    public int actionType;
    @SerializedName("action_value")
    public String actionValue;
    @SerializedName("order_count")
    public long orderCount;
    @SerializedName("buyer_count")
    public long buyerCount;
    @SerializedName("good_percent")
    public int goodPercent;
    @SerializedName("play_type")
    public int playType;
    @SerializedName("stream_picture")
    public String streamPicture;

    /**
     * Because these start as "", a new object does not equal one whose same fields are null: ""
     * against null fails the pair checks in equals.
     */
    public OfficialLiveInfo() {
        type = "";
        name = "";
        cover = "";
        tag = "";
        actionValue = "";
    }

    /**
     * Compares the ten numeric fields first, then the six strings, where a pair matches only when
     * both are null or both equal, e.g. cover "" against "" matches but "" against null does not.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof OfficialLiveInfo)) return false;
        if (!super.equals(o)) return false;
        OfficialLiveInfo that = (OfficialLiveInfo) o;
        return id == that.id &&
                sid == that.sid &&
                ssid == that.ssid &&
                tagStyle == that.tagStyle &&
                liveCount == that.liveCount &&
                actionType == that.actionType &&
                orderCount == that.orderCount &&
                buyerCount == that.buyerCount &&
                goodPercent == that.goodPercent &&
                playType == that.playType &&
                (type == null && that.type == null || type != null && type.equals(that.type)) &&
                (name == null && that.name == null || name != null && name.equals(that.name)) &&
                (cover == null && that.cover == null || cover != null && cover.equals(that.cover)) &&
                (tag == null && that.tag == null || tag != null && tag.equals(that.tag)) &&
                (actionValue == null && that.actionValue == null || actionValue != null && actionValue.equals(that.actionValue)) &&
                (streamPicture == null && that.streamPicture == null || streamPicture != null && streamPicture.equals(that.streamPicture));
    }

    /**
     * Hashes exactly the fields equals compares, so equal objects get equal hashes; a field added
     * to one must be added to the other.
     */
    @Override
    public int hashCode() {
        return ObjectsCompat.hash(
                id,
                sid,
                ssid,
                tagStyle,
                liveCount,
                actionType,
                orderCount,
                buyerCount,
                goodPercent,
                playType,
                type,
                name,
                cover,
                tag,
                actionValue,
                streamPicture);
    }

    /**
     * Labels use the JSON key names for a readable dump.
     */
    @Override
    public String toString() {
        return "OfficialLiveInfo{" +
                "type='" + type + '\'' +
                ", id=" + id +
                ", sid=" + sid +
                ", ssid=" + ssid +
                ", name='" + name + '\'' +
                ", cover='" + cover + '\'' +
                ", tag='" + tag + '\'' +
                ", tag_style=" + tagStyle +
                ", live_count=" + liveCount +
                ", action_type=" + actionType +
                ", action_value='" + actionValue + '\'' +
                ", order_count=" + orderCount +
                ", buyer_count=" + buyerCount +
                ", good_percent=" + goodPercent +
                '}';
    }
}
