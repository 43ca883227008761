/*
 * Callback contract for the results of IUserDbCore's database reads. Each method reports either
 * the found records or a CoreError. The basic and detail variants echo back the caller's
 * requestId, so a caller can match an answer to its query. UserDbNotify implements this interface
 * by re-posting each callback as a tagged RxEvent.
 */
package com.cynelix.core.user;

import androidx.annotation.Nullable;

import com.cynelix.core.base.INotify;
import com.cynelix.core.consts.CoreError;
import com.cynelix.core.user.bean.UserBeanBase;
import com.cynelix.core.user.bean.UserInfo;
import com.yy.onepiece.annotation.Observer;

import java.util.List;

@Observer
public interface IUserDbNotify extends INotify {

    /**
     * 查询基本用户信息结果事件
     */
    void onQueryBasicUserInfo(String requestId, List<Long> uidList, @Nullable List<UserInfo> list, @Nullable CoreError error);

    /**
     * 查询详细用户信息结果事件
     *
     * @param uid         用户ID
     */
    void onQueryDetailUserInfo(String requestId, long uid, @Nullable UserInfo userInfo, @Nullable CoreError error);

    /**
     * 查询用户粉丝列表结果事件
     */
    void onQueryFollowers(long uid, @Nullable List<UserInfo> userInfoList, @Nullable CoreError error);

    /**
     * 查询用户关注列表结果事件
     */
    void onQueryFollowings(long uid, @Nullable List<UserInfo> userInfoList, @Nullable CoreError error);

    /**
     * 查询用户关注关系结果事件
     *
     * @param uid 用户ID
     */
    void onQueryFollowInfo(long uid, long toUid, @Nullable UserBeanBase followInfo, @Nullable CoreError error);


}
