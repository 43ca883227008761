/*
 * Singleton that forwards kick callbacks to RxEventCenter as RxEvents, each made of a numeric tag
 * for the method and the callback's arguments in order. It holds no state.
 */
package com.cynelix.core.channel.client;

import com.cynelix.core.channel.basechannel.ChannelBytesBean;
import com.cynelix.core.channel.basechannel.MultiKickBean;
import com.cynelix.core.channel.basechannel.OtherUserCurrentChannelKickoffInfo;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

public final class ChannelKickClient  implements IChannelKickClient {
    protected ChannelKickClient() {
    }

    public static ChannelKickClient getInstance() {
        return ChannelKickClient.InstanceHolder.instance;
    }


    private static class InstanceHolder {
        private static ChannelKickClient instance = new ChannelKickClient();
    }

    @Override
    public void onCurrentMultiKickNotify(String label) {
        // Only the label is sent here, while onCurrentMultiKick sends the whole MultiKickBean
        // under its own tag.
        RxEventCenter.registerObserver(new RxEvent(1540605644L, label));
    }

    @Override
    public void onCurrentMultiKick(MultiKickBean multiKickBean) {
        RxEventCenter.registerObserver(new RxEvent(1758580873L, multiKickBean));
    }

    @Override
    public void onCurrentChannelKickoff(ChannelBytesBean channelBytesBean) {
        // The two onCurrentChannelKickoff overloads post under different tags. A listener for the
        // byte payload never sees the error code form, and a listener for the error code form
        // never sees the byte payload.
        RxEventCenter.registerObserver(new RxEvent(1388142754L, channelBytesBean));
    }

    @Override
    public void onCurrentChannelKickoff(int errorMc,String errorMsg) {
        RxEventCenter.registerObserver(new RxEvent(-1122212554L, errorMc,errorMsg));

    }

    @Override
    public void onOtherUserCurrentChannelKickoff(OtherUserCurrentChannelKickoffInfo rOtherUserCurrentChannelKickoffInfo) {
        RxEventCenter.registerObserver(new RxEvent(1716496504L, rOtherUserCurrentChannelKickoffInfo));

    }
}
