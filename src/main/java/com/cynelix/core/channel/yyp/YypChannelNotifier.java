/*
 * Singleton that republishes the results of channel user list and top user list requests as
 * RxEvents. Each event has its own tag and carries the call's arguments in declared order, for
 * listeners subscribed through RxEventCenter.
 */
package com.cynelix.core.channel.yyp;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import java.util.List;

public final class YypChannelNotifier implements IYypChannelNotify {
    /**
     * Holder idiom: the instance is built when Holder is first loaded.
     */
    public static YypChannelNotifier getInstance(){
        return Holder.instance;
    }

    protected YypChannelNotifier(){

    }

    private static class Holder {
        private static YypChannelNotifier instance = new YypChannelNotifier();
    }

    @Override
    public void onReqChannelUserList(boolean isSend, boolean success, long sid, List<YypChannelUserInfo> channelUserList) {
        RxEventCenter.registerObserver(new RxEvent(-795210626L, isSend, success, sid, channelUserList));
    }

    @Override
    public void onReqChannelTopUserList(long sid, long topSid, boolean success, List<YypChannelUserInfo> topChannelUserList) {
        RxEventCenter.registerObserver(new RxEvent(1720611703L, sid, topSid, success, topChannelUserList));
    }
}
