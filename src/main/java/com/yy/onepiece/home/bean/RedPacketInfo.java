/*
 * Carries one red packet entry parsed from JSON that can also be passed between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor move the six fields in one fixed
 * order, and CREATOR uses that constructor to rebuild objects. equals and hashCode cover the same
 * six fields.
 */
package com.yy.onepiece.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.util.ObjectsCompat;

import com.google.gson.annotations.SerializedName;
import com.yy.common.proguard.ProguardKeepClass;

import org.jetbrains.annotations.Nullable;

@ProguardKeepClass
public class RedPacketInfo extends BaseItemData implements Parcelable {
    public String name;
    public String thumb;
    public String popup;
    @SerializedName("action_type")
    public int actionType;
    @SerializedName("action_value")
    public String actionValue;
    public long id;

    /**
     * Reads in exactly the order writeToParcel writes: name, thumb, popup, actionType,
     * actionValue, id. Parcel values carry no names, so reordering either side without the other
     * would hand each field a value meant for another.
     */
    protected RedPacketInfo(Parcel in) {
        name = in.readString();
        thumb = in.readString();
        popup = in.readString();
        actionType = in.readInt();
        actionValue = in.readString();
        id = in.readLong();
    }


    /**
     * Requires the base class's equals to pass, then a string pair matches when both are null or
     * both equal, and id and actionType compare with ==.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof RedPacketInfo)) return false;
        if (!super.equals(o)) return false;
        RedPacketInfo that = (RedPacketInfo) o;
        return (name == null && that.name == null || name != null && name.equals(that.name)) &&
                (thumb == null && that.thumb == null || thumb != null && thumb.equals(that.thumb)) &&
                (popup == null && that.popup == null || popup != null && popup.equals(that.popup)) &&
                (actionValue == null && that.actionValue == null || actionValue != null && actionValue.equals(that.actionValue)) &&
                id == that.id &&
                actionType == that.actionType;
    }


    @Override
    public int hashCode() {
        return ObjectsCompat.hash(
                id,
                actionType,
                name,
                thumb,
                popup,
                actionValue);
    }

    @Override
    public String toString() {
        return "RedPacketInfo{" +
                "name='" + name + '\'' +
                ", thumb='" + thumb + '\'' +
                ", popup='" + popup + '\'' +
                ", action_type=" + actionType +
                ", action_value='" + actionValue + '\'' +
                ", id='" + id + '\'' +
                '}';
    }

    /**
     * Android looks this field up by the name CREATOR when unparceling; createFromParcel delegates
     * to the Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<RedPacketInfo> CREATOR = new Creator<RedPacketInfo>() {
        @Override
        public RedPacketInfo createFromParcel(Parcel in) {
            return new RedPacketInfo(in);
        }

        @Override
        public RedPacketInfo[] newArray(int size) {
            return new RedPacketInfo[size];
        }
    };

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(thumb);
        dest.writeString(popup);
        dest.writeInt(actionType);
        dest.writeString(actionValue);
        dest.writeLong(id);
    }
}
