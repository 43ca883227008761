/*
 * Implements IShopNotify by turning each callback into an RxEvent that carries a fixed long event
 * id plus the callback's arguments in order, and hands that event to RxEventCenter. A single
 * shared instance comes from getInstance and is created lazily by the holder class when it is
 * first touched.
 */
package com.cynelix.core.shop;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

/**
 * @see IShopNotify
 */
public final class RxShopNotify implements IShopNotify {

    protected RxShopNotify() {
    }

    public static RxShopNotify getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void onGetAnchorLivingInfo(int result, java.lang.Boolean isLiving, long anchorId, java.lang.String anchorAvatar, java.lang.String nickname, long sid, long ssid, java.lang.String channelName, java.lang.String livingCover, int userCount) {
        // The arguments are packed in declaration order, so a subscriber reading this event must
        // unpack them at the same positions; changing the parameter list changes the event layout.
        RxEventCenter.registerObserver(new RxEvent(1339810188L, result, isLiving, anchorId, anchorAvatar, nickname, sid, ssid, channelName, livingCover, userCount));
    }

    @Override
    public void onGetUserPhoneNumber(int result, java.lang.String phoneNumber) {
        RxEventCenter.registerObserver(new RxEvent(1556015182L, result, phoneNumber));
    }

    @Override
    public void onSendVerifyCode(int result) {
        RxEventCenter.registerObserver(new RxEvent(900550938L, result));
    }

    @Override
    public void onVerifyCode(int result) {
        RxEventCenter.registerObserver(new RxEvent(733249906L, result));
    }

    @Override
    public void getBindPhoneAndRealNameStatusRep(java.util.Map<com.yy.common.yyp.Uint64, com.cynelix.core.shop.BindPhoneAndRealNameStatus> statusMap) {
        RxEventCenter.registerObserver(new RxEvent(880673920L, statusMap));
    }

    @Override
    public void onQueryChannelTopicResult(java.util.List<com.cynelix.core.shop.Topic> topics) {
        RxEventCenter.registerObserver(new RxEvent(2124643944L, topics));
    }

    @Override
    public void onQueryDishonestyPage(int result, java.lang.String msg, java.util.List<com.cynelix.core.shop.DishonestyInfo> infos, boolean hasNext) {
        // Every method here follows this pattern, and the long id is what tells one callback's
        // event from another's.
        RxEventCenter.registerObserver(new RxEvent(-1777996691L, result, msg, infos, hasNext));
    }

    @Override
    public void onQUeryDishonesty(int result, java.lang.String msg, java.util.List<com.cynelix.core.shop.DishonestyInfo> infos) {
        RxEventCenter.registerObserver(new RxEvent(-638190347L, result, msg, infos));
    }

    @Override
    public void onBatchQueryPurchaseAmountByAnchor(int result, long anchorId, java.util.Map<java.lang.Long, java.lang.Long> countMap) {
        RxEventCenter.registerObserver(new RxEvent(1401175097L, result, anchorId, countMap));
    }

    @Override
    public void onQueryLocation(int result, java.lang.String location) {
        RxEventCenter.registerObserver(new RxEvent(114012063L, result, location));
    }

    /**
     * This class is loaded only when getInstance first reads INSTANCE, which gives lazy,
     * thread-safe creation through JVM class initialization.
     */
    private static class SingletonHolder {
        private static RxShopNotify INSTANCE = new RxShopNotify();

    }

}
