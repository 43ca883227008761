/*
 * Holds the state of one joined channel: ids at several levels, online count, name, mic mode,
 * template id and guest restrictions. Fields are public and written directly, as
 * ChannelInfoConverter.applyChannelInfo does. reset() returns the instance to defaults for reuse,
 * copy() takes a snapshot, and getChannelType() classifies the channel from how its ids relate.
 */
package com.cynelix.core.channel;

import com.cynelix.core.channel.mic.MicMode;

public class ChannelDetail {
    //大频道 sid
    public long topASid;
    //子频道 sid
    public long topSid;
    //主页面频道 sid，与topSid取同一值
    @Deprecated
    public long subSid;
    //大频道的sid
    public long parentSid;
    //人数
    public int onlineCount;
    //频道名称
    public String name;
    //MIC类型，转换成Enum
    public MicMode micMode = MicMode.UNKNOWN;
    public String templateId = "";
    /**
     * 是否频道房间限制
     * false:  没有限制，非游客
     * true:  限制中
     */
    public boolean guestLimit;
    public boolean forbidGuestJoinMic;
    public boolean forbidGuestFreeMicVoice;

    /** The channel's id under the names its callers use: the top channel, and the sub channel as ssid. */
    public long getSid() {
        return topSid;
    }

    public long getSsid() {
        return subSid;
    }

    public long getChannelId() {
        return topSid;
    }

    /**
     * Gives the same values a new instance has, except name: a new instance starts with a null
     * name, but reset() sets it to the empty string.
     */
    public void reset() {
        topASid = 0L;
        topSid = 0L;
        subSid = 0L;
        parentSid = 0L;
        onlineCount = 0;
        name = "";
        micMode = MicMode.UNKNOWN;
        templateId = "";
        guestLimit = false;
        forbidGuestJoinMic = false;
        forbidGuestFreeMicVoice = false;
    }

    /**
     * Checks run in order: -1 when no channel is set, 0 when there is no parent and both ids
     * match, 1 when the parent is the channel itself, and 2 otherwise. Example: after
     * applyChannelInfo with sid 100 and an empty pid, parentSid is 100, so the result is 1; with
     * pid "200" the result is 2.
     */
    public int getChannelType() {
        if (topSid == 0) {
            return -1;
        } else if (parentSid == 0 && topSid == subSid) {
            return 0;
        } else if (parentSid == topSid) {
            return 1;
        } else {
            return 2;
        }
    }


    /**
     * Copies each field one by one; the two String fields share the same immutable objects.
     */
    public ChannelDetail copy() {
        ChannelDetail copy = new ChannelDetail();
        copy.parentSid = parentSid;
        copy.topASid = topASid;
        copy.topSid = topSid;
        copy.subSid = subSid;
        copy.onlineCount = onlineCount;
        copy.name = name;
        copy.micMode = micMode;
        copy.templateId = templateId;
        copy.guestLimit = guestLimit;
        copy.forbidGuestJoinMic = forbidGuestJoinMic;
        copy.forbidGuestFreeMicVoice = forbidGuestFreeMicVoice;
        return copy;
    }

    @Override
    public String toString() {
        return "ChannelInfo{" +
                "parentSid=" + parentSid +
                " topASid=" + topASid +
                ", topSid=" + topSid +
                ", subSid=" + subSid +
                ", onlineCount=" + onlineCount +
                ", name='" + name + '\'' +
                ", micMode=" + micMode +
                ", templateId='" + templateId + '\'' +
                ", isGuestLimit='" + guestLimit + '\'' +
                ", forbidGuestJoinMic='" + forbidGuestJoinMic + '\'' +
                ", forbidGuestFreeMicVoice='" + forbidGuestFreeMicVoice + '\'' +
                '}';
    }
}
