package com.cynelix.core.channel.client;

import com.cynelix.core.base.INotify;
import com.cynelix.core.channel.ChannelDetail;
import com.cynelix.core.channel.permission.ChannelRole;
import com.cynelix.core.channel.permission.UserChannelPermission;
import com.yy.onepiece.annotation.Observer;

/**
 * ChannelClient implements each callback by posting an RxEvent with a fixed tag. The arguments go
 * in the same order as the parameters here.
 */
@Observer
public interface IChannelClient extends INotify {
    /**
     * 加入频道成功
     */
    void onJoinChannelSuccess(ChannelDetail channelDetail);

    /**
     * 拖人频道信息改变
     */
    void onChannelTuoRenChanged(ChannelDetail channelDetail);

    /**
     * 离开频道
     */
    void leaveChannel(ChannelDetail channelDetail);

    /**
     * 加入频道失败
     */
    void joinChannelFailed( long topSid, long subSid,int errno, String message);


    /**
     * 更新频道
     */
    void onUpdateChannelInfo(ChannelDetail channelDetail);

    /**
     * 用户权限
     */
    void onUpdateUserChannelPermission(UserChannelPermission userChannelPermission);
    /**
     * 设置管理员
     */
    void onSetChannelRole(boolean isSet,int role);

    /**
     *   频道管理角色变化通知
     */
    void onChannelRoleUpdateNotify(ChannelRole channelRole , long topSid , long subSid);

    /**
     * 频道内禁言
     * @param rResultSid  表示操作结果的频道sid
     * @param rResultDesc 操作结果描述
     */
    void onDisableUserTextRes(boolean isUnBindTyChannel, long rResultSid, String rResultDesc);

    /**
     * 频道内禁言通知：
     *
     * @param rMuteUId    执行禁言操作的用户id 0 表示频道限制文字聊天
     * @param rResultSid  结果的频道sid
     * @param rResultDesc 备注描述，用于提示
     */
    void onDisableUserTextNotify(boolean rChannelType, long rMuteUId, long rResultSid, String rResultDesc);

    /**
     * 查询频道主播
     */
    void onQueryChannelOwnerResponse(long topSid, long resultCode);


    /**
     * 告诉上层频道信息 anchorUid成员字段发送变化时，触发
     */
    void onCurrentChannelAnchorUidChange(long anchorUid);

    /**
     * 我拖人频道主播信息改变了
     * @param channelOwner 频道主信息uid
     */
    void onChannelOwChange(long channelOwner);

    /**
     * mic notify
     * @param open 是否抱
     */
    void onOpenAndCloseMic(boolean open);
}
