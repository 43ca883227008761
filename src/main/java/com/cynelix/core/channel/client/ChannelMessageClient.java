/*
 * Singleton that reposts chat callbacks to RxEventCenter, each as an RxEvent made of a numeric tag
 * for the method followed by the arguments in parameter order.
 */
package com.cynelix.core.channel.client;

import com.cynelix.core.channel.ChannelMessage;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import java.util.List;

public final class ChannelMessageClient implements IChannelMessageClient {
    protected ChannelMessageClient() {
    }

    public static ChannelMessageClient getInstance() {
        return ChannelMessageClient.InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static ChannelMessageClient instance = new ChannelMessageClient();
    }

    @Override
    public void updateCurrentChannelMessage(ChannelMessage channelMessage) {
        // Posted once per message, whereas history arrives as one event that holds the whole list.
        RxEventCenter.registerObserver(new RxEvent(-2035147018L, channelMessage));
    }

    @Override
    public void onCurrentChatSendMessageFeedbackTips(int resultCode, String resultMsg) {
        RxEventCenter.registerObserver(new RxEvent(77162313L, resultCode, resultMsg));
    }

    @Override
    public void onRequestHistoryChannelMessage(long topSid,long subSid , List<ChannelMessage> chatMessage) {
        // The values are topSid, subSid, then the message list.
        RxEventCenter.registerObserver(new RxEvent(29715560L, topSid,subSid,chatMessage));
    }
}
