package com.yy.onepiece.home.bean;

import com.google.gson.annotations.SerializedName;
import com.yy.common.proguard.ProguardKeepClass;

/**
 * One live room of a live room module: the channel to enter, its anchor and the labels on its card.
 */
@ProguardKeepClass
public class LiveRoomData extends BaseItemData {

    private long uid;
    private long sid;
    private long ssid;
    private int type;
    @SerializedName("action_type")
    private int actionType;
    private String thumb;
    @SerializedName("channel_name")
    private String channelName;
    private String nickname;
    private String avatar;
    @SerializedName("play_type")
    private int playType;
    @SerializedName("gold_deduct_rate")
    private int goldDeductRate;
    @SerializedName("float_tag")
    public String floatTag;
    @SerializedName("stream_picture")
    public String streamPicture;
    @SerializedName("merge_tag")
    public String mergeTag;
    public String location;
    @SerializedName("commission_rate")
    public long commissionRate;

    public long getUid() {
        return uid;
    }

    public long getSid() {
        return sid;
    }

    public long getSsid() {
        return ssid;
    }

    public int getType() {
        return type;
    }

    public int getActionType() {
        return actionType;
    }

    public String getThumb() {
        return thumb;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getPlayType() {
        return playType;
    }

    public int getGoldDeductRate() {
        return goldDeductRate;
    }
}
