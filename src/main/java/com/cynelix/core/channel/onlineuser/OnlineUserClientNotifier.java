/*
 * Singleton IOnlineUserClient that turns each callback into an RxEvent and posts it to
 * RxEventCenter. Each event carries a fixed per-method numeric tag plus the call's arguments in
 * declared order. Listeners filter on those tags, so a tag here must match the one a register
 * subscribes with.
 */
package com.cynelix.core.channel.onlineuser;

import com.cynelix.core.broadcast.BroadcastProtocol;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import java.util.List;
import java.util.Map;

public final class OnlineUserClientNotifier implements IOnlineUserClient {

    /**
     * Holder idiom: the instance is created when Holder is first loaded.
     */
    public static OnlineUserClientNotifier getInstance(){
        return Holder.instance;
    }

    protected OnlineUserClientNotifier(){

    }

    private static class Holder {
        private static OnlineUserClientNotifier instance = new OnlineUserClientNotifier();
    }

    @Override
    public void channelOnlineUserNotify(List<Long> onlineUidList) {
        RxEventCenter.registerObserver(new RxEvent(-447668493L, onlineUidList));
    }

    @Override
    public void channelOnlineUserEnterNotify(long sid,String tag, Map<String, String> data) {
        RxEventCenter.registerObserver(new RxEvent(-1760779566L, sid,tag,data));
    }

    @Override
    public void bigFansUserEnterNotify(BroadcastProtocol.LiveBigFansEnterMessage data) {
        RxEventCenter.registerObserver(new RxEvent(1473433466L, data));
    }
}
