/*
 * Holds one picture entry as read from JSON: type, id, name, thumbnail, and a jump type with its
 * value. The string fields start as empty strings, so when Gson builds the object through the
 * no-arg constructor, a key missing from the JSON leaves "" rather than null. equals still copes
 * with null, because JSON can set a field to null explicitly.
 */
package com.yy.onepiece.home.bean;

import androidx.core.util.ObjectsCompat;

import com.google.gson.annotations.SerializedName;
import com.yy.common.proguard.ProguardKeepClass;

import org.jetbrains.annotations.Nullable;

@ProguardKeepClass
public class CommonPicInfo extends BaseItemData{

    public String type ="";
    public int id;
    public String name ="";
    public String thumb ="";
    /**
     * 跳转类型
     */
    @SerializedName("action_type")
    public int actionType;
    /**
     * 跳转类型对应的值
     */
    @SerializedName("action_value")
    public String actionValue = "";

    @Override
    public String toString() {
        return "CommonPicInfo{" +
                "type='" + type + '\'' +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", thumb='" + thumb + '\'' +
                ", action_type=" + actionType +
                ", action_value='" + actionValue + '\'' +
                '}';
    }


    /**
     * Compares the BaseItemData part first, then each field in declaration order, stopping at the
     * first difference.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CommonPicInfo)) {
            return false;
        }
        CommonPicInfo other = (CommonPicInfo) obj;
        if (!super.equals(other)) {
            return false;
        }
        // The empty statement after the condition lets two null types fall through to the next
        // check. For example, null against "a" returns false, while "a" against "a" moves on to
        // id.
        if (this.type == null && other.type == null);else {
            if (this.type == null || !this.type.equals(other.type)) {
                return false;
            }
        }
        if (this.id != other.id) {
            return false;
        }
        if (this.name == null && other.name == null);else {
            if (this.name == null || !this.name.equals(other.name)) {
                return false;
            }
        }
        if (this.thumb == null && other.thumb == null);else {
            if (this.thumb == null || !this.thumb.equals(other.thumb)) {
                return false;
            }
        }
        if (this.actionType != other.actionType) {
            return false;
        }
        // actionValue is checked last and settles the result: both null gives true; otherwise the
        // first must be non-null and equal to the second.
        if (this.actionValue == null && other.actionValue == null) return true;
        return this.actionValue != null && this.actionValue.equals(other.actionValue);
    }

    /**
     * Hashes all six fields declared here, none from BaseItemData.
     */
    @Override
    public int hashCode() {
        return ObjectsCompat.hash(type, id, name, thumb, actionType, actionValue);
    }
}
