/*
 * Contract for the current channel session. It covers joining and leaving, channel state, roles
 * and permissions, admin lists, online and muted users, official channel config and cached user
 * info. Requests such as joinChannel, getChannelOwnerUid and requestChannelUserInfos return void,
 * while getters return state held by the implementation. Admin data is exposed both as a
 * ChannelAdminListInfo and as a LongSparseArray of AdminInfo.
 */
package com.cynelix.core.channel;

import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.cynelix.core.channel.basechannel.ChannelUserInfo;
import com.cynelix.core.channel.basechannel.MultiKickBean;
import com.cynelix.core.channel.bean.ChannelLiveInfo;
import com.cynelix.core.channel.control.BigFansAnimationController;
import com.cynelix.core.channel.officialchannel.OfficialChannelInfo;
import com.cynelix.core.channel.permission.ChannelRole;
import com.cynelix.core.channel.permission.UserChannelPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道核心操作
 */
public interface IChannelCore {
    /**
     * Unlike the other queries, this one returns an RxJava Single, which delivers the
     * ChannelLiveInfo to its subscriber.
     */
    io.reactivex.Single<ChannelLiveInfo> queryChannelLiveInfo(long topSid, long subSid);

    /**
     * Despite the get prefix this returns void, so it gives the caller no uid;
     * getCurrentChannelOWUid returns a long instead.
     */
    void getChannelOwnerUid(long topSid, long subSid);

    /**
     * 进频道
     */
    void joinChannel(long topSid, long subSid);

    /**
     * 进频道
     *
     * @param topSid ：新频道。
     * @param subSid ：新频道。
     */
    void joinChannelByKickMulti(final long topSid, final long subSid, MultiKickBean bean);

    void requestOfficialChannelConfig();

    /**
     * 离开频道
     */
    void leaveChannel();

    /**
     * 离开频道
     */
    void leaveChannel(long sid);

    /**
     * 你是否在sId的频道中
     */
    boolean isInChannel(Long sId);

    /**
     * 是否当前所在的频道是官方频道
     */
    boolean isCurrentOfficialChannel();

    /**
     * 当前所在频道的的RoleType
     */
    UserChannelPermission getUserChannelPermission();


    /**
     * 当前用户uid在当前频道中的管理信息.
     */
    AdminInfo getChannelAdminRoles(long uid);

    /**
     * Returns a boolean and takes both the new and the previous role, which mirrors the role and
     * preRole pair kept in AdminInfo.
     */
    boolean setUserChannelRole(long uid, ChannelRole newRole, ChannelRole preRole, @Nullable String userName);

    void kickoff(int timeOut, String kickReason);

    void queryPlayRoleInOfficeRoom(long topSid, long subSid);

    ChannelState getChannelState();

    //获取当前所在管理员能够禁言的用户
    List<Long> getDisabledTextUsers();

    /**
     * 在线人数列表
     */
    List<Long> getOnlineUidList();

    ChannelDetail getCurrentChannelInfo();

    /**
     * 获取频道详情
     */
    ChannelDetail getChannelInfo();

    BigFansAnimationController getBigFansController();

    /**
     * 获取官频配置内容
     */
    List<OfficialChannelInfo> getmOfficialChannelInfos();

    boolean disableUserText(boolean disable, final long disableUid, @Nullable String userNick, @Nullable String channelName);

    long getCurrentChannelOWUid();

    boolean hasBandIdPermission(long uid);

    boolean hasAddUserToMicQueuePermission(final long uid);

    /**
     * 获取当前年主播的uid
     */
    long getCurrentChannelAnchorUid();


    /**
     * 请求频道用户信息
     */
    void requestChannelUserInfos(long uid);

    /**
     * List overload of the single-uid request above.
     */
    void requestChannelUserInfos(List<Long> uids);

    /**
     * 获取当前频道管理员列表
     */
    ChannelAdminListInfo getCurrentChannelAdminListInfo();

    /**
     * 获取当前频道管理员列表 LongSparseArray
     */
    LongSparseArray<AdminInfo> getCurrentChannelVPAdminListInfo();
    /**
     * 获取当前频道用户缓存信息
     */
    ChannelUserInfo getCurrentCacheChannelUserInfo(long uid);

    String chatSendMessageFeedbackTips(int substate);

    void bandID(long uid, String bandId);

    boolean hasOpenAndCloseMicPermission(long topSid);

    ArrayList<String> getBigFansImage();

    long getJoiningChannel();
}
