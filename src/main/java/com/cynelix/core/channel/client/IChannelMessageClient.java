/*
 * Callbacks for chat messages, send results and history replies, implemented by
 * ChannelMessageClient, which republishes them as tagged events.
 */
package com.cynelix.core.channel.client;

import com.cynelix.core.base.INotify;
import com.cynelix.core.channel.ChannelMessage;
import com.yy.onepiece.annotation.Observer;

import java.util.List;

@Observer
public interface IChannelMessageClient extends INotify {
    /**
     * 消息接收通知
     *
     * @param channelMessage 来的消息
     */
    void updateCurrentChannelMessage(ChannelMessage channelMessage);

    /**
     * Receives a send result as a code plus text.
     */
    void onCurrentChatSendMessageFeedbackTips(int resultCode, String resultMsg);

    /**
     * 请求历史聊天记录返回
     */
    void onRequestHistoryChannelMessage(long topSid,long subSid , List<ChannelMessage> chatMessage);


}
