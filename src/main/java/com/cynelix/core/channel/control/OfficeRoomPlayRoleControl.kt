/*
 * Tracks which official-room permissions the logged-in user holds for the channel they are in.
 * onChannelChanged stores the channel's topSid and asks ChannelCore for the role list, which
 * arrives later through onPermissionsLoaded; until it arrives every check returns false. The can
 * methods all go through hasPermission, which also needs the caller's channel id to match the
 * stored one. Leaving the channel calls reset, which clears both fields.
 */
package com.cynelix.core.channel.control

import com.cynelix.core.auth.AuthCore
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.ChannelDetail
import com.cynelix.core.channel.client.IChannelClient
import com.cynelix.core.channel.client.IChannelUserInfoClient
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.lpfm2.common.BuildInPermission
import com.yy.onepiece.annotation.Observe

/**
 * 判断用户在厅里有哪些权限
 **/

class OfficeRoomPlayRoleControl {
    private var currentChannelId: Long= -1// 当前所在的频道

    /** 当前用户的权限 **/
    private var permissions: List<Int>? = null

    init {
        NotificationCenter.addObserver(this)
    }

    @Observe(cls = IChannelClient::class)
    fun onChannelChanged(channelInfo: ChannelDetail) {
        // If the channel is not official or nobody is logged in, the earlier channel id and
        // permission list stay as they were.
        if (ChannelCore.getInstance().isCurrentOfficialChannel && AuthCore.getInstance().isLogined) {
            currentChannelId = channelInfo.topSid
            ChannelCore.getInstance().queryPlayRoleInOfficeRoom(channelInfo.topSid, AuthCore.getInstance().uid)
        }
    }

    @Observe(cls = IChannelUserInfoClient::class)
    fun onPermissionsLoaded(permissionList: List<Int>) {
        LogHelper.logVerbose(TAG, "queryCallBack permission is $permissionList")
        permissions = permissionList
    }

    fun canBanUser(channelId: Long): Boolean {
        return hasPermission(channelId, BuildInPermission.BAN_USER.value)
    }

    fun canManageGuestQueue(channelId: Long): Boolean {
        return hasPermission(channelId, BuildInPermission.MX_TUO_REN_QUEUE.value)
    }

    fun canMuteQueue(channelId: Long): Boolean {
        return hasPermission(channelId, BuildInPermission.MX_MUTE_QUEUE.value)
    }

    /**
     * Example: stored id 100, asked id 100, list [3, 5] and permission 5 gives true; asked id 101
     * gives false whatever the list holds.
     */
    private fun hasPermission(channelId: Long,  permssion: Int): Boolean {
        if (currentChannelId != channelId) return false
        return permissions?.let {
            if (it.isEmpty()) return false
            return it.contains(permssion)
        } ?: false
    }
    @Observe(cls = IChannelClient::class)
    fun onChannelLeft(channelInfo: ChannelDetail) {
        /** 重置状态**/
        reset()
    }

    fun reset() {
        currentChannelId = -1
        permissions = null
    }

    companion object {
        private const val TAG = "OfficeRoomPlayRoleControl"

    }

}
