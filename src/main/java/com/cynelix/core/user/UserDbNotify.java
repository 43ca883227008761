/*
 * Singleton IUserDbNotify that turns each database query callback into an RxEvent. The event's tag
 * identifies the callback, and its args hold the parameters in declaration order. UserDbRxRegister
 * subscribes to these tags and casts args back by position, so reordering parameters here breaks
 * those casts.
 */
package com.cynelix.core.user;

import com.cynelix.core.consts.CoreError;
import com.cynelix.core.user.bean.UserBeanBase;
import com.cynelix.core.user.bean.UserInfo;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import java.util.List;

public final class UserDbNotify implements IUserDbNotify {

    private static class InstanceHolder {
        private static UserDbNotify instance = new UserDbNotify();
    }

    protected UserDbNotify() {
    }

    public static UserDbNotify getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void onQueryBasicUserInfo(String requestId, List<Long> uidList, List<UserInfo> userInfoList, CoreError error) {
        RxEventCenter.registerObserver(new RxEvent(-1002055001L, requestId, uidList, userInfoList, error));
    }

    @Override
    public void onQueryDetailUserInfo(String requestId, long uid, UserInfo userInfo, CoreError error) {
        // Primitive arguments such as uid are boxed to Long in args, which is why consumers unbox
        // them with (long) or (Long) casts.
        RxEventCenter.registerObserver(new RxEvent(226795641L, requestId, uid, userInfo, error));
    }

    @Override
    public void onQueryFollowers(long uid, List<UserInfo> userInfoList, CoreError error) {
        RxEventCenter.registerObserver(new RxEvent(1248658381L, uid, userInfoList, error));
    }

    @Override
    public void onQueryFollowings(long uid, List<UserInfo> userInfoList, CoreError error) {
        RxEventCenter.registerObserver(new RxEvent(759179682L, uid, userInfoList, error));
    }

    @Override
    public void onQueryFollowInfo(long uid, long toUid, UserBeanBase followInfo, CoreError error) {
        // Carries both uids; UserDbRxRegister routes this tag to
        // UserCoreImpl.onQueryIsFollowingUser rather than to a method named after this callback.
        RxEventCenter.registerObserver(new RxEvent(-216460011L, uid, toUid, followInfo, error));
    }

}
