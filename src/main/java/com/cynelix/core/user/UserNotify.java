/*
 * Singleton IUserNotify that publishes every user-core callback as an RxEvent: a fixed tag per
 * callback plus the parameters as args in declaration order. Listeners find a callback by its tag
 * and read its args by index. Any change to a tag or to the order of parameters here must be
 * mirrored in every subscriber, such as UserDbRxRegister for the basic-info result.
 */
package com.cynelix.core.user;

import androidx.annotation.Nullable;

import com.cynelix.core.consts.CoreError;
import com.cynelix.core.user.bean.UserInfo;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import java.util.List;
import java.util.Map;

public final class UserNotify implements IUserNotify {

    private static class InstanceHolder {
        private static UserNotify instance = new UserNotify();
    }

    protected UserNotify() {
    }

    public static UserNotify getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void onRequestBasicUserInfo(List<Long> uidList, List<UserInfo> userInfoList, boolean isFresh, @Nullable CoreError error, String requestId) {
        // Consumers read this event from uidList at args[0] through requestId at args[4]; isFresh
        // is boxed, so it is cast back with (Boolean).
        RxEventCenter.registerObserver(new RxEvent(-1021559757L, uidList, userInfoList, isFresh, error, requestId));
    }

    @Override
    public void onRequestDetailUserInfo(long uid, UserInfo userInfo, boolean isFresh, @Nullable CoreError error) {
        RxEventCenter.registerObserver(new RxEvent(-556239177L, uid, userInfo, isFresh, error));
    }

    @Override
    public void onRequestIsFollowingUser(long toUid, boolean isFollowed, boolean isFresh, @Nullable CoreError error) {
        RxEventCenter.registerObserver(new RxEvent(-74711838L, toUid, isFollowed, isFresh, error));
    }

    @Override
    public void onRequestFollowers(long uid, List<UserInfo> followers, boolean isFresh, @Nullable CoreError error) {
        RxEventCenter.registerObserver(new RxEvent(-1837368787L, uid, followers, isFresh, error));
    }

    @Override
    public void onRequestFollowings(long uid, List<UserInfo> followings, boolean isFresh, @Nullable CoreError error) {
        RxEventCenter.registerObserver(new RxEvent(-553458060L, uid, followings, isFresh, error));
    }

    @Override
    public void onRequestFollowUser(boolean isFollowed, int code, long uid) {
        // The second parameter is named code here but followResult in the interface; the args
        // order is isFollowed, code, uid.
        RxEventCenter.registerObserver(new RxEvent(-1538088247L, isFollowed, code, uid));
    }

    @Override
    public void onRequestEditUser(int code, String msg) {
        RxEventCenter.registerObserver(new RxEvent(1453675534L, code, msg));
    }

    @Override
    public void onUploadPortrait(String url, @Nullable Map<String, String> event, @Nullable Throwable error) {
        RxEventCenter.registerObserver(new RxEvent(-1613876448L, url, event, error));
    }

    @Override
    public void goToOrderDetial() {
        // Both navigation callbacks carry no arguments, so subscribers receive only the tag.
        RxEventCenter.registerObserver(new RxEvent(1422573593L));
    }

    @Override
    public void goToGoodComment() {
        RxEventCenter.registerObserver(new RxEvent(1533112492L));
    }
}
