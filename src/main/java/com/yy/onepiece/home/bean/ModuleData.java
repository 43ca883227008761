package com.yy.onepiece.home.bean;

import androidx.core.util.ObjectsCompat;

import com.google.gson.annotations.SerializedName;
import com.yy.onepiece.home.bean.base.IModuleData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One module of a home tab as the server sends it ("type" picks the subclass): its title row and
 * how its items show. Subclasses hold the items and add them to the home list.
 */
public class ModuleData implements IModuleData, Serializable {

    public int id;
    public int type;
    public String name;
    public int pageable;
    @SerializedName("is_last_page")
    public int isLastPage;
    public int clickable;
    @SerializedName("action_type")
    public int actionType;
    @SerializedName("action_value")
    public String actionValue;
    @SerializedName("show_name")
    public int showName;
    public int style;
    @SerializedName("sub_title")
    public String subTitle;
    @SerializedName("title_background_image")
    public String titleBackgroundImage;
    @SerializedName("title_background_color")
    public String titleBackgroundColor;
    @SerializedName("body_background_image")
    public String bodyBackgroundImage;
    @SerializedName("body_background_color")
    public String bodyBackgroundColor;
    @SerializedName("is_validate")
    public boolean isValidate;
    @SerializedName("show_heat")
    public int showHeat;
    @SerializedName("heat_display_type")
    public int heatDisplayType;
    @SerializedName("stream_picture_valid")
    public boolean streamPictureValid;
    @SerializedName("contrastive_price_type")
    public int contrastivePriceType;
    @SerializedName("contrastive_price_text")
    public String contrastivePriceText;
    public int transparent;
    @SerializedName("follow_status")
    public int followStatus;
    @SerializedName("show_follow_status")
    public int showFollowStatus;
    public AttributeData attribute;
    /**
     * The tab this module was loaded for; HomeDataList stamps it, the server does not send it.
     */
    private transient int tabId;

    /**
     * A module without items adds nothing; ListModuleData adds its items or itself.
     */
    @Override
    public void addToList(ArrayList<Object> list) {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsLastPage() {
        return isLastPage;
    }

    public int getPageable() {
        return pageable;
    }

    public void setPageable(int pageable) {
        this.pageable = pageable;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getClickable() {
        return clickable;
    }

    public void setClickable(int clickable) {
        this.clickable = clickable;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getActionValue() {
        return actionValue;
    }

    public void setActionValue(String actionValue) {
        this.actionValue = actionValue;
    }

    public int getShowName() {
        return showName;
    }

    public void setShowName(int showName) {
        this.showName = showName;
    }

    public int getShowHeat() {
        return showHeat;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    /**
     * Equal when the module settings the server sent match; subclasses add their own data.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ModuleData other = (ModuleData) o;
        return id == other.id && type == other.type && pageable == other.pageable
                && clickable == other.clickable && actionType == other.actionType
                && showName == other.showName && style == other.style
                && ObjectsCompat.equals(name, other.name) && ObjectsCompat.equals(actionValue, other.actionValue);
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(id, type, name);
    }

    @Override
    public String toString() {
        return "ModuleData{id=" + id + ", type=" + type + ", name='" + name + "', tabId=" + tabId + '}';
    }
}
