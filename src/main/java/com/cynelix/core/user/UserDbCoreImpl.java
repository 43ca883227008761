/*
 * Stores and reads UserInfo records in DbManager's ObjectBox box, matched on the userId property.
 * Saves return nothing. Basic and detail reads answer through the IUserDbNotify observer from
 * NotificationCenter, with either the records or a "null record" CoreError. getUserInfo and
 * queryHasDetailUserInfo also return results directly.
 */
package com.cynelix.core.user;

import com.cynelix.core.consts.CoreError;
import com.cynelix.core.db.DbManager;
import com.cynelix.core.user.bean.UserBeanBase;
import com.cynelix.core.user.bean.UserInfo;
import com.cynelix.core.user.bean.UserInfo_;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;

import io.objectbox.Box;

import java.util.List;

public class UserDbCoreImpl implements IUserDbCore {

    private static IUserDbCore instance;

    /**
     * Lazily creates the single instance; synchronized so that concurrent first calls build only
     * one.
     */
    public synchronized static IUserDbCore getInstance() {
        if (instance == null) {
            instance = new UserDbCoreImpl();
        }
        return instance;
    }

    private Box<UserInfo> getUserBox(){
        return DbManager.getInstance().getUserInfoBox();
    }

    @Override
    public void saveBasicUserInfo(final List<UserInfo> list) {
        // A null or empty list writes nothing.
        if (list == null || list.size() <= 0) {
            return;
        }
        getUserBox().put(list);
    }

    @Override
    public void queryBasicUserInfo(final List<Long> uidList, final String requestId) {
        // Null or empty input returns with no callback at all, so a caller waiting on requestId
        // hears nothing.
        if (uidList == null || uidList.size() <= 0) {
            return;
        }
        // The query's in() needs a primitive long[]; the copy unboxes each Long, so a null element
        // throws NullPointerException.
        long[] uidArray = new long[uidList.size()];
        for (int i = 0; i < uidList.size(); i++) {
            uidArray[i] = uidList.get(i);
        }
        List<UserInfo> list = getUserBox().query().in(UserInfo_.userId, uidArray).build().find();
        // A partial hit counts as success: for uids [1, 2] with only 1 stored, observers get a
        // one-element list and a null error.
        if (list != null && list.size() > 0) {
            NotificationCenter.INSTANCE.getObserver(IUserDbNotify.class).onQueryBasicUserInfo(requestId,uidList,list, null);
        } else {
            CoreError error = new CoreError(CoreError.Domain.User, 0, "null record");
            NotificationCenter.INSTANCE.getObserver(IUserDbNotify.class).onQueryBasicUserInfo(requestId,uidList, null, error);
        }
    }

    @Override
    public void saveDetailUserInfo(final UserInfo userInfo) {
        try {
            // Non-positive userIds are skipped; any exception from the put is logged under
            // "UserDb" and swallowed.
            if (userInfo == null || userInfo.userId <= 0) {
                return;
            }
            getUserBox().put(userInfo);
        } catch (Throwable t) {
            LogHelper.logError("UserDb", "saveDetailUserInfo error",t);
        }
    }

    @Override
    public void queryDetailUserInfo(final long uid, final String requestId) {
        // Non-positive uids return with no callback; findFirst keeps one record if several share
        // the userId.
        if (uid <= 0) {
            return;
        }
        UserInfo userInfo = getUserBox().query().equal(UserInfo_.userId,uid).build().findFirst();
        if (userInfo != null) {
            NotificationCenter.INSTANCE.getObserver(IUserDbNotify.class).onQueryDetailUserInfo(requestId,uid, userInfo, null);
        } else {
            CoreError error = new CoreError(CoreError.Domain.User, 0, "null record");
            NotificationCenter.INSTANCE.getObserver(IUserDbNotify.class).onQueryDetailUserInfo(requestId,uid, null, error);
        }
    }


    /**
     * On a hit, fires the same success callback as queryDetailUserInfo and returns true; on a
     * miss, returns false and sends no error callback.
     */
    @Override
    public boolean queryHasDetailUserInfo(final long uid, final String requestId) {
        if (uid <= 0) {
            return false;
        }

        List<UserInfo> list = getUserBox().query().equal(UserInfo_.userId,uid).build().find();
        if (list == null || list.size() <= 0) {
            return false;
        }

        NotificationCenter.INSTANCE.getObserver(IUserDbNotify.class).onQueryDetailUserInfo(requestId,uid, list.get(0), null);

        return true;
    }

    /**
     * No uid check here; returns null when nothing matches.
     */
    @Override
    public UserInfo getUserInfo(final long uid) {
        UserInfo userInfo = getUserBox().query().equal(UserInfo_.userId,uid).build().findFirst();
        return userInfo;
    }

    @Override
    public void saveFollowInfo(final List<UserBeanBase> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
    }

    @Override
    public void queryFollowInfo(final long uid, final long toUid) {
        if (uid <= 0) {

            return;
        }
    }

    @Override
    public void queryFollowers(final long uid) {

    }

    @Override
    public void queryFollowings(final long uid) {

    }

}
