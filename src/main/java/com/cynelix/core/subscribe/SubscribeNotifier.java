/*
 * Turns each ISubscribeNotify callback into an RxEvent posted through
 * RxEventCenter.registerObserver, so subscribers on the bus receive follow results instead of
 * direct calls. Each method uses its own fixed long tag and packs its parameters as event
 * arguments in declaration order. The class is a final, lazily created singleton.
 */
package com.cynelix.core.subscribe;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import java.util.List;
import java.util.Map;

public final class SubscribeNotifier implements ISubscribeNotify {
    /**
     * Loading the holder class makes the single instance lazy and ensures it is created only once.
     */
    private static class SubscribeNotifierHolder {
        private static SubscribeNotifier instance = new SubscribeNotifier();
    }

    public static SubscribeNotifier getInstance() {
        return SubscribeNotifier.SubscribeNotifierHolder.instance;
    }

    protected SubscribeNotifier() {
    }

    @Override
    public void onSubscribe(boolean result, long uid) {
        // Subscribers select this event by its tag and read its args by position, so changing a
        // tag or the argument order breaks every listener that filters or casts on them.
        RxEvent rxEvent = new RxEvent(-1758620730L, result, uid);
        RxEventCenter.registerObserver(rxEvent);
    }

    @Override
    public void onUnSubscribe(boolean result, long uid) {
        RxEvent rxEvent = new RxEvent(1517989439L, result, uid);
        RxEventCenter.registerObserver(rxEvent);
    }

    @Override
    public void onQueryHasSubscribed(boolean isSubscribed, long uid) {
        RxEvent rxEvent = new RxEvent(1104228840L, isSubscribed, uid);
        RxEventCenter.registerObserver(rxEvent);
    }

    @Override
    public void onQueryIsMyFans(boolean isFan, long uid) {
        RxEvent rxEvent = new RxEvent(820888658L, isFan, uid);
        RxEventCenter.registerObserver(rxEvent);
    }

    @Override
    public void onGetFollowedCount(int errCode, long followedUid, int count) {
        // errCode and count are ints and followedUid is a long, so once autoboxed a listener
        // casting args must use Integer and Long respectively.
        RxEvent rxEvent = new RxEvent(247819988L, errCode, followedUid, count);
        RxEventCenter.registerObserver(rxEvent);
    }

    @Override
    public void onGetFansCount(int errCode, long fansUid, int count) {
        RxEvent rxEvent = new RxEvent(-1647700348L, errCode, fansUid, count);
        RxEventCenter.registerObserver(rxEvent);
    }

    @Override
    public void onQueryFollowedList(int errCode, long uid, int pageIndex, int pageSize, List<SubscribeFriendInfo> friends, int total) {
        // The event carries six arguments in this order: errCode, uid, pageIndex, pageSize, the
        // friends list and total. The fans list event in the next method uses the same layout
        // under a different tag.
        RxEvent rxEvent = new RxEvent(1580908378L, errCode, uid, pageIndex, pageSize, friends, total);
        RxEventCenter.registerObserver(rxEvent);
    }

    @Override
    public void onQueryFansList(int errCode, long uid, int pageIndex, int pageSize, List<SubscribeFriendInfo> friends, int total) {
        RxEvent rxEvent = new RxEvent(-2003507190L, errCode, uid, pageIndex, pageSize, friends, total);
        RxEventCenter.registerObserver(rxEvent);
    }

    @Override
    public void onNewFollowedLiving() {
        // This event carries only its tag and no arguments.
        RxEvent rxEvent = new RxEvent(-221597925L);
        RxEventCenter.registerObserver(rxEvent);
    }

    /**
     * 查询关注关系，返回对应的关注状态。
     * @param errCode
     * @param uid        查询关注关系的用户
     * @param subscribeInfoMap 需要查询的关注关系
     */
    @Override
    public void onQueryAttentionRelation(int errCode, long uid, Map<Long, Boolean> subscribeInfoMap) {
        RxEvent rxEvent = new RxEvent(-1782932712L, errCode, uid, subscribeInfoMap);
        RxEventCenter.registerObserver(rxEvent);
    }

    @Override
    public void onGetFollowedLivingInfo(int errCode, long uid, List<SubscribeInfo> subscribeInfos) {
        RxEvent rxEvent = new RxEvent(457993905L, errCode, uid, subscribeInfos);
        RxEventCenter.registerObserver(rxEvent);
    }
}
