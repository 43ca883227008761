/*
 * Turns each ILiveNotify call into an RxEvent posted on RxEventCenter, using a fixed long tag per
 * method and passing the method's arguments after the tag in declaration order; subscribers select
 * events by tag. Nothing is stored between calls.
 */
package com.cynelix.core.live;

import com.cynelix.core.bigfans.model.JoinLuckyDraw;
import com.cynelix.core.bigfans.model.LuckyDrawInfo;
import com.cynelix.core.bigfans.model.LuckyJoinFinishBean;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

/**
 * 直播
 */
public final class LiveNotifier implements ILiveNotify{


    /**
     * Single instance, built lazily when getInstance first loads the holder.
     */
    private static class InstanceHolder {
        private static LiveNotifier instance = new LiveNotifier();
    }

    protected LiveNotifier(){

    }

    public static LiveNotifier getInstance(){
        return InstanceHolder.instance;
    }

    @Override
    public void showChannelRankInfo(long allScore, String userName) {
        // Two values follow the tag, allScore then userName, so a subscriber reads them by that
        // position.
        RxEventCenter.post(new RxEvent(2126982980L, allScore, userName));
    }

    @Override
    public void receiveCreateLuckyDraw(LuckyDrawInfo luckyDrawInfo) {
        RxEventCenter.post(new RxEvent(-1314549863L, luckyDrawInfo));
    }

    @Override
    public void joinLuckyDraw(JoinLuckyDraw joinLuckyDraw) {
        RxEventCenter.post(new RxEvent(5864372L, joinLuckyDraw));
    }

    @Override
    public void luckyDrawFinish(LuckyJoinFinishBean luckyJoinFinishBean) {
        RxEventCenter.post(new RxEvent(-96015836L, luckyJoinFinishBean));
    }

    @Override
    public void sellerReloadBigFansInfo() {
        // No payload; the tag alone is the signal.
        RxEventCenter.post(new RxEvent(-994218779L));
    }

    @Override
    public void queryLiveRoomDeductPayRate() {
        RxEventCenter.post(new RxEvent(291357735L));
    }
}
