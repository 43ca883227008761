package com.yy.onepiece.home.bean;

import com.google.gson.annotations.SerializedName;
import com.yy.common.proguard.ProguardKeepClass;

/**
 * One page of a banner: its picture, the action a tap runs, and whether it shows a live room.
 */
@ProguardKeepClass
public class BannerData extends BaseItemData {

    private int id;
    private int type;
    private String name = "";
    private String thumb = "";
    @SerializedName("action_type")
    private int actionType;
    @SerializedName("action_value")
    private String actionValue = "";
    private Boolean live;

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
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

    public Boolean getLive() {
        return live;
    }
}
