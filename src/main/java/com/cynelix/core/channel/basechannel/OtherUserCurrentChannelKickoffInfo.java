/*
 * Serializable description of another user removed from the current channel: who was removed,
 * which admin id acted, the kick type, the target sub channel, the reason and the duration.
 */
package com.cynelix.core.channel.basechannel;

import java.io.Serializable;

public class OtherUserCurrentChannelKickoffInfo implements Serializable {

    /**
     * 踢出类型
     */
    public static final int KICK_OFF = 0x0000;
    public static final int BAN_ID = 0x0001;
    public static final int BAN_IP = 0x0002;
    public static final int BAN_PC = 0x0003;
    public long uid;
    public long mAdmin;
    /**
     * The class defines four values for this field, 0 to 3, from a plain kick to the three ban
     * kinds.
     */
    public int kickType;

    /**
     * 子频道切换，该字段为对应的子频道subId
     */
    public long toSubSid;
    public String reason;
    /**
     * 被踢的时长单位是秒
     */
    public long secs;
    @Override
    public String toString() {
        return "OtherUserCurrentChannelKickoffInfo{" +
                "uid=" + uid +
                ", mAdmin=" + mAdmin +
                ", kickType=" + kickType +
                ", toSubSid=" + toSubSid +
                ", reason='" + reason + '\'' +
                ", secs=" + secs +
                '}';
    }
}
