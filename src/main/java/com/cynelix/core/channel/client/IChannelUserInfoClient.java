/*
 * Callbacks about users in the current channel: online count, user lists, role changes and room
 * roles. ChannelUserInfoClient implements them and republishes each one as a tagged event.
 */
package com.cynelix.core.channel.client;

import com.cynelix.core.base.INotify;
import com.cynelix.core.channel.AdminInfo;
import com.cynelix.core.channel.basechannel.ChannelUserInfo;
import com.yy.onepiece.annotation.Observer;

import java.util.List;

@Observer
public interface IChannelUserInfoClient extends INotify {
    /**
     * Receives the current sub channel's online count as a plain int.
     */
    void onCurrentSubChannelOnLineCount(int onLineCount);


    void onQueryCurrentChannelUserInfo(List<ChannelUserInfo> userInfos);


    /**
     * 角色变化通知
     */
    void onChannelRolesChange(long targetUid, AdminInfo adminInfo, boolean isNewAdmin);

    /**
     * PC 通知，每次有用户更新（成功、离线、移除黑名单）广播或取到用户信息时候调用
     *
     * 角色信息存在变更
     */
    void onChangeCurrentChannelUserInfo(ChannelUserInfo userInfo);

    /**
     * 返回用户在OfficeRoom的角色信息
     */
    void onQueryUseRoleInOfficeRoom(List<Integer> roleList);
}
