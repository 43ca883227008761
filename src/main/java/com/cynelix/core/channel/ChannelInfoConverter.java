/*
 * Writes a ChannelInfo message into an existing ChannelDetail, overwriting ids, mic mode, guest
 * flags and the parent id. An empty name or pid keeps the value the detail already had.
 */
package com.cynelix.core.channel;

import android.text.TextUtils;

import com.cynelix.core.channel.mic.MicMode;
import com.yy.common.util.NumberParser;
import com.yy.lpfm2.clientproto.ChannelInfo;

public class ChannelInfoConverter {

    public static void applyChannelInfo(ChannelInfo channelInfo, ChannelDetail channelDetail) {

        channelDetail.topSid = NumberParser.toLong(channelInfo.getSid());
        // Both ids get the same sid, so getSid() and getSsid() agree after conversion.
        channelDetail.subSid = NumberParser.toLong(channelInfo.getSid());

        String name = channelInfo.getName();
        int style = channelInfo.getStyle();
        boolean guestLimit = channelInfo.getGuestLimit();
        boolean isJoinMic = channelInfo.getGuestJoinMaixu();
        boolean isGuestVoice = channelInfo.getGuestVoice();
        String templateId = channelInfo.getPid();



        if (!name.isEmpty()) {
            channelDetail.name = name;
        }

        if (!TextUtils.isEmpty(templateId)) {
            channelDetail.templateId = templateId;
        }

        //自由式
        if (style == 0) {
            channelDetail.micMode = MicMode.FREE;
        } else if (style == 1) {
            channelDetail.micMode = MicMode.ADMIN;
        } else {
            channelDetail.micMode = MicMode.QUEUE;
        }

        channelDetail.guestLimit = guestLimit;
        // The guest join flag is inverted into a forbid flag, but the guest voice flag is copied
        // unchanged.
        channelDetail.forbidGuestJoinMic = !isJoinMic;
        channelDetail.forbidGuestFreeMicVoice = isGuestVoice;

        // Example: an empty pid with sid 100 gives parentSid 100, and pid "200" gives 200. A
        // non-numeric pid makes Long.parseLong throw NumberFormatException after the other fields
        // have already been written.
        channelDetail.parentSid = TextUtils.isEmpty(templateId) ? channelDetail.topSid : Long.parseLong(templateId);
    }
}
