package tv.athena.live.channel.biz

import androidx.lifecycle.LiveData
import com.yy.lpfm2.clientproto.BaseChannelUserList
import com.yy.lpfm2.clientproto.ChannelBroadcast
import com.yy.lpfm2.clientproto.ChannelCreateBroadcastForParentChannel
import com.yy.lpfm2.clientproto.ChannelDeleteBroadcastForParentChannel
import com.yy.lpfm2.clientproto.ChannelInfo
import com.yy.lpfm2.clientproto.ChannelInfoUpdateBroadcast
import com.yy.lpfm2.clientproto.ChannelUpdatedBroadcast
import com.yy.lpfm2.clientproto.ChannelUser
import com.yy.lpfm2.clientproto.ChannelUserCountBroadcast
import com.yy.lpfm2.clientproto.ChannelUserCountChangeBroadcast
import com.yy.lpfm2.clientproto.DisableChannelTextBroadcast
import com.yy.lpfm2.clientproto.DisableGuestTextBroadcast
import com.yy.lpfm2.clientproto.DisableUserTextBroadcast
import com.yy.lpfm2.clientproto.DisableUserTextUnicast
import com.yy.lpfm2.clientproto.DragUserToChannelBroadcast
import com.yy.lpfm2.clientproto.DragUserToChannelUnicast
import com.yy.lpfm2.clientproto.EnableChannelTextBroadcast
import com.yy.lpfm2.clientproto.EnableGuestTextBroadcast
import com.yy.lpfm2.clientproto.EnableUserTextBroadcast
import com.yy.lpfm2.clientproto.EnableUserTextUnicast
import com.yy.lpfm2.clientproto.EnterChannelBroadcast
import com.yy.lpfm2.clientproto.ExitChannelBroadcast
import com.yy.lpfm2.clientproto.GuestTextStatusBroadcast
import com.yy.lpfm2.clientproto.OnlineUserCount
import com.yy.lpfm2.clientproto.RoleInfo
import com.yy.lpfm2.clientproto.UserBannedUnicast
import com.yy.lpfm2.clientproto.UserCurrentChannelInfo
import com.yy.lpfm2.clientproto.UserKickedBroadcast
import com.yy.lpfm2.clientproto.UserKickedUnicast
import com.yy.lpfm2.clientproto.UserRoleChangeBroadcast
import com.yy.lpfm2.clientproto.UserRoleChangeUnicast
import tv.athena.live.base.Result
import tv.athena.live.base.service.ISubscription
import tv.athena.live.service.biz.IBizService

/**
 * The live room's channel jobs: enter and leave a channel, manage it, its users and their text and
 * bans, and subscribe to its broadcasts. Each request suspends until its Result; topSid routes it
 * to the top channel when given.
 */
interface IAthChannelBiz : IBizService {

    /**
     * Why the current channel last changed on its own: cleared, re-entered after a reconnect, or
     * found in another channel.
     */
    enum class ChannelNotifyType {
        DEFAULT,
        REENTER_SUCCESS,
        REENTER_FAIL,
        IN_OTHER_CHANNEL
    }

    /** The channel entered last; null when none. */
    val channelInfo: LiveData<ChannelInfo>

    val channelNotifyType: LiveData<ChannelNotifyType>

    suspend fun createChannel(password: String, pid: String, name: String, isVipLimit: Boolean, isPublic: Boolean, userLimit: Int, logoIdx: Int, logoUrl: String, topSid: String?): Result<ChannelInfo>

    suspend fun bindChannel(ownerUid: Long, password: String, name: String, userLimit: Int, topSid: String?): Result<ChannelInfo>

    suspend fun unbindChannel(sid: String, uid: Long, topSid: String?): Result<Unit>

    suspend fun deleteChannel(sid: String, topSid: String?): Result<Unit>

    suspend fun updateChannel(sid: String, params: UpdateChannelParams, topSid: String?): Result<Unit>

    suspend fun sendChannelBroadcast(targetType: Int, targetSid: List<String>, content: String, extend: String, topSid: String?): Result<String>

    suspend fun updateUserRole(sid: String, uid: Long, addedRoleId: List<Int>, removedRoleId: List<Int>, topSid: String?): Result<Unit>

    suspend fun getMyRoleList(sid: String, topSid: String?): Result<List<Int>>

    suspend fun getChannelRoleInfo(sid: String, roleId: Int, topSid: String?): Result<Int>

    suspend fun getRoleList(topSid: String?): Result<List<RoleInfo>>

    suspend fun enterChannel(sid: String, forceExitLastChannel: Boolean, password: String, token: String, extend: String, topSid: String?): Result<ChannelInfo>

    suspend fun exitChannel(sid: String, extend: String, topSid: String?): Result<String>

    suspend fun exitAndEnterChannel(toSid: String, fromSid: String, password: String, token: String, extend: String, topSid: String?): Result<ChannelInfo>

    suspend fun favoriteChannel(sidList: List<String>, topSid: String?): Result<Unit>

    suspend fun cancelFavoriteChannel(sidList: List<String>, topSid: String?): Result<Unit>

    suspend fun getFavoritedChannel(page: Int, pageSize: Int, topSid: String?): Result<List<String>>

    suspend fun dragUserToChannel(fromSid: String, toSid: String, uids: List<Long>, dragAllUser: Boolean, topSid: String?): Result<Unit>

    suspend fun disableChannelText(sid: String, duration: Int, reason: String, topSid: String?): Result<Unit>

    suspend fun enableChannelText(sid: String, reason: String, topSid: String?): Result<Unit>

    suspend fun isChannelTextDisabled(sid: String, topSid: String?): Result<Boolean>

    suspend fun disableGuestText(sid: String, reason: String, topSid: String?): Result<Unit>

    fun disableGuestTextBroadcast(onBroadcast: (DisableGuestTextBroadcast) -> Unit): ISubscription

    suspend fun enableGuestText(sid: String, reason: String, topSid: String?): Result<Unit>

    fun enableGuestTextBroadcast(onBroadcast: (EnableGuestTextBroadcast) -> Unit): ISubscription

    suspend fun disableUserText(sid: String, uids: List<Long>, duration: Int, reason: String, topSid: String?): Result<List<Long>>

    suspend fun enableUserText(sid: String, uids: List<Long>, reason: String, topSid: String?): Result<Unit>

    suspend fun isUserTextDisabled(sid: String, uid: Long, topSid: String?): Result<Boolean>

    suspend fun getTextDisabledUserList(sid: String, topSid: String?): Result<List<Long>>

    suspend fun getGuestTextStatus(sid: String, topSid: String?): Result<Boolean>

    suspend fun banUser(sid: String, uids: List<Long>, duration: Int, banScope: Int, reason: String, topSid: String?): Result<Unit>

    suspend fun unbanUser(sid: String, uids: List<Long>, reason: String, topSid: String?): Result<Unit>

    suspend fun isUserBanned(sid: String, uids: List<Long>, topSid: String?): Result<Map<Long, Boolean>>

    suspend fun banIpByUser(sid: String, uid: Long, duration: Int, banScope: Int, reason: String, topSid: String?): Result<Unit>

    suspend fun kickUser(sid: String, uids: List<Long>, duration: Int, reason: String, topSid: String?): Result<Unit>

    suspend fun cancelKickUser(sid: String, uids: List<Long>, reason: String, topSid: String?): Result<Unit>

    suspend fun getChannel(sid: String, topSid: String?): Result<ChannelInfo>

    suspend fun getChannelList(sids: List<String>, topSid: String?): Result<List<ChannelInfo>>

    suspend fun getUserCurrentChannel(topSid: String?): Result<String>

    suspend fun getParentPath(sid: String, topSid: String?): Result<List<ChannelInfo>>

    suspend fun getDirectChildren(sid: String, topSid: String?): Result<List<ChannelInfo>>

    suspend fun getChildrenTree(sid: String, topSid: String?): Result<List<ChannelInfo>>

    suspend fun getOnlineUserList(sid: String, page: Int, pageSize: Int, topSid: String?): Result<List<ChannelUser>>

    suspend fun getOnlineUserByUid(sid: String, uids: List<Long>, topSid: String?): Result<Map<Long, ChannelUser>>

    suspend fun fuzzyQueryOnlineUser(sid: String, name: String, topSid: String?): Result<List<ChannelUser>>

    suspend fun getUserWhoHasRoleInChannel(sid: String, topSid: String?): Result<List<ChannelUser>>

    suspend fun getChannelUserByRole(sids: List<String>, roleIds: List<Int>, topSid: String?): Result<List<BaseChannelUserList>>

    suspend fun getUserPermissionList(sid: String, uid: Long, topSid: String?): Result<List<Int>>

    suspend fun getOnlineUserCount(sids: List<String>, topSid: String?): Result<Map<String, OnlineUserCount>>

    suspend fun getTopChannelUserCount(topSid: String): Result<Int>

    fun userRoleChangeUnicast(onBroadcast: (UserRoleChangeUnicast) -> Unit): ISubscription

    fun dragUserToChannelUnicast(onBroadcast: (DragUserToChannelUnicast) -> Unit): ISubscription

    fun disableUserTextUnicast(onBroadcast: (DisableUserTextUnicast) -> Unit): ISubscription

    fun enableUserTextUnicast(onBroadcast: (EnableUserTextUnicast) -> Unit): ISubscription

    fun guestTextStatusBroadcast(onBroadcast: (GuestTextStatusBroadcast) -> Unit): ISubscription

    fun userBannedUnicast(onBroadcast: (UserBannedUnicast) -> Unit): ISubscription

    fun userKickedUnicast(onBroadcast: (UserKickedUnicast) -> Unit): ISubscription

    fun channelCreateBroadcastForParentChannel(onBroadcast: (ChannelCreateBroadcastForParentChannel) -> Unit): ISubscription

    fun channelDeleteBroadcastForParentChannel(onBroadcast: (ChannelDeleteBroadcastForParentChannel) -> Unit): ISubscription

    fun channelUpdatedBroadcast(onBroadcast: (ChannelUpdatedBroadcast) -> Unit): ISubscription

    fun userRoleChangeBroadcast(onBroadcast: (UserRoleChangeBroadcast) -> Unit): ISubscription

    fun enterChannelBroadcast(onBroadcast: (EnterChannelBroadcast) -> Unit): ISubscription

    fun exitChannelBroadcast(onBroadcast: (ExitChannelBroadcast) -> Unit): ISubscription

    fun channelUserCountChangeBroadcast(onBroadcast: (ChannelUserCountChangeBroadcast) -> Unit): ISubscription

    fun dragUserToChannelBroadcast(onBroadcast: (DragUserToChannelBroadcast) -> Unit): ISubscription

    fun disableChannelTextBroadcast(onBroadcast: (DisableChannelTextBroadcast) -> Unit): ISubscription

    fun enableChannelTextBroadcast(onBroadcast: (EnableChannelTextBroadcast) -> Unit): ISubscription

    fun disableUserTextBroadcast(onBroadcast: (DisableUserTextBroadcast) -> Unit): ISubscription

    fun enableUserTextBroadcast(onBroadcast: (EnableUserTextBroadcast) -> Unit): ISubscription

    fun userKickedBroadcast(onBroadcast: (UserKickedBroadcast) -> Unit): ISubscription

    fun channelBroadcast(onBroadcast: (ChannelBroadcast) -> Unit): ISubscription

    fun channelInfoUpdateBroadcast(onBroadcast: (ChannelInfoUpdateBroadcast) -> Unit): ISubscription

    fun channelUserCountBroadcast(onBroadcast: (ChannelUserCountBroadcast) -> Unit): ISubscription

    suspend fun getCurrentChannelByUids(uids: List<Long>): Result<List<UserCurrentChannelInfo>>
}
