package com.yy.onepiece.watchlive.component.chatmessage;

import com.yy.onepiece.utils.NewUserTypeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One chat line of a channel, as ChannelChatMessageParser reads it from a ChannelMessage.
 */
public class ChannelChatMessage {

    public long userId;
    public String nickName = "";
    public String chatContent = "";
    public int level;
    public int rank;
    public int purchaseAmount;
    public NewUserTypeUtils.NewUserType newUserType = NewUserTypeUtils.NewUserType.NONE;
    /**
     * Uid of the seller whose big fan the sender is, as text; empty for no big fan.
     */
    public String bigFanSellerId = "";
    public List<String> medals = new ArrayList<>();
    /**
     * Set by the chat classifier when the line shows buying interest.
     */
    public boolean positive;
    public boolean isXiaoer;
    public boolean isFromYY;
    public boolean isVoiceTranslate;
    public boolean isShoutChat;
    public boolean fromMiniProgram;

    public boolean isMiniProgram() {
        return fromMiniProgram;
    }
}
