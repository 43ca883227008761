/*
 * Callback contract for IUserCore request results, follow actions, profile edits and portrait
 * uploads. UserNotify implements every method by posting a tagged RxEvent, and listeners read that
 * event's args in the parameter order declared here.
 */
package com.cynelix.core.user;

import androidx.annotation.Nullable;

import com.cynelix.core.base.INotify;
import com.cynelix.core.consts.CoreError;
import com.cynelix.core.user.bean.UserInfo;
import com.yy.onepiece.annotation.Observer;

import java.util.List;
import java.util.Map;

/**
 * IUserCore 通知接口
 */
@Observer
public interface IUserNotify extends INotify {

    void onRequestDetailUserInfo(long uid, UserInfo userInfo, boolean isFresh, @Nullable CoreError error);

    /**
     * Here requestId is the last parameter, whereas the database callback puts it first;
     * UserDbRxRegister reads it from args[4].
     */
    void onRequestBasicUserInfo(List<Long> uidList, List<UserInfo> userInfoList, boolean isFresh, @Nullable CoreError error, String requestId);

    void onRequestIsFollowingUser(long toUid, boolean isFollowed, boolean isFresh, @Nullable CoreError error);

    void onRequestFollowers(long uid, List<UserInfo> followers, boolean isFresh, @Nullable CoreError error);

    void onRequestFollowings(long uid, List<UserInfo> followings, boolean isFresh, @Nullable CoreError error);

    void onRequestFollowUser(boolean isFollowed, int followResult, long uid);

    void onRequestEditUser(int code, String displayMsg);

    void onUploadPortrait(final String url, @Nullable Map<String, String> event, @Nullable Throwable error);

    void goToOrderDetial();

    void goToGoodComment();
}
