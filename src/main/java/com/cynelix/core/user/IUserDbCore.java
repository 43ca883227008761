package com.cynelix.core.user;

import com.cynelix.core.user.bean.UserBeanBase;
import com.cynelix.core.user.bean.UserInfo;

import java.util.List;

/**
 * Local store for users. The query methods report through IUserDbNotify, while getUserInfo and
 * queryHasDetailUserInfo return directly.
 */
public interface IUserDbCore {
    /**
     * 保存用户基本信息列表
     *
     * @param list 用户基本信息
     */
    void saveBasicUserInfo(List<UserInfo> list);

    /**
     * 从数据库查询用户基本信息
     */
    void queryBasicUserInfo(List<Long> uidList, String requestId);

    /**
     * 保存用户详细信息
     *
     * @param userInfo 用户信息
     */
    void saveDetailUserInfo(UserInfo userInfo);

    /**
     * 从数据库查询用户详细信息
     */
    void queryDetailUserInfo(long uid, String requestId);

    /**
     * Returns whether a record exists. On a hit, the implementation also sends
     * onQueryDetailUserInfo, but a miss sends nothing.
     */
    boolean queryHasDetailUserInfo(long uid, String requestId);

    /**
     * Synchronous read that sends no notification.
     */
    UserInfo getUserInfo(long uid);

    /**
     * 保存用户关注信息
     *
     * @param list 用户关注信息
     */
    void saveFollowInfo(List<UserBeanBase> list);

    /**
     * 从数据库查询用户关注关系
     *
     * @param uid      用户ID
     */
    void queryFollowInfo(long uid, long toUid);

    /**
     * 从数据库查询用户粉丝列表
     *
     * @param uid  用户ID
     */
    void queryFollowers(long uid);

    /**
     * 从数据库查询用户关注列表
     *
     * @param uid  用户ID
     */
    void queryFollowings(long uid);


}
