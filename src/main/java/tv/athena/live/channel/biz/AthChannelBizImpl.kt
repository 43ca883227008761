/*
 * Implements the channel business service as suspend request calls and broadcast subscriptions
 * over the channel transport, and keeps one piece of local state: the channel the user is in. Each
 * request builds a protocol message, sends it through IAthChannel with a topSid map, and maps the
 * response to a Result through sendRequest, or through sendExecuteRequest when only a BaseResp
 * comes back. Entering, switching, exiting, being dragged, being kicked and channel deletion
 * update the channel LiveData. Most of these also start or stop a single heartbeat loop, whose
 * delay between beats comes from each heartbeat response. The last enter request is stored so
 * that, when the service reports it is bound again, tryEnterChannel can compare the server's view
 * with the local channel, re-enter it or clear it, and post a notify type for observers.
 */
package tv.athena.live.channel.biz

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BanIpByUserReq
import com.yy.lpfm2.clientproto.BanUserReq
import com.yy.lpfm2.clientproto.BaseResp
import com.yy.lpfm2.clientproto.BindChannelReq
import com.yy.lpfm2.clientproto.CancelFavoriteChannelReq
import com.yy.lpfm2.clientproto.CancelKickUserReq
import com.yy.lpfm2.clientproto.ChannelBroadcast
import com.yy.lpfm2.clientproto.ChannelCreateBroadcastForParentChannel
import com.yy.lpfm2.clientproto.ChannelDeleteBroadcastForParentChannel
import com.yy.lpfm2.clientproto.ChannelHeartbeatReq
import com.yy.lpfm2.clientproto.ChannelInfo
import com.yy.lpfm2.clientproto.ChannelInfoUpdateBroadcast
import com.yy.lpfm2.clientproto.ChannelUpdatedBroadcast
import com.yy.lpfm2.clientproto.ChannelUserCountBroadcast
import com.yy.lpfm2.clientproto.ChannelUserCountChangeBroadcast
import com.yy.lpfm2.clientproto.CreateChannelReq
import com.yy.lpfm2.clientproto.DeleteChannelReq
import com.yy.lpfm2.clientproto.DisableChannelTextBroadcast
import com.yy.lpfm2.clientproto.DisableChannelTextReq
import com.yy.lpfm2.clientproto.DisableGuestTextBroadcast
import com.yy.lpfm2.clientproto.DisableGuestTextReq
import com.yy.lpfm2.clientproto.DisableUserTextBroadcast
import com.yy.lpfm2.clientproto.DisableUserTextReq
import com.yy.lpfm2.clientproto.DisableUserTextUnicast
import com.yy.lpfm2.clientproto.DragUserToChannelBroadcast
import com.yy.lpfm2.clientproto.DragUserToChannelReq
import com.yy.lpfm2.clientproto.DragUserToChannelUnicast
import com.yy.lpfm2.clientproto.EnableChannelTextBroadcast
import com.yy.lpfm2.clientproto.EnableChannelTextReq
import com.yy.lpfm2.clientproto.EnableGuestTextBroadcast
import com.yy.lpfm2.clientproto.EnableGuestTextReq
import com.yy.lpfm2.clientproto.EnableUserTextBroadcast
import com.yy.lpfm2.clientproto.EnableUserTextReq
import com.yy.lpfm2.clientproto.EnableUserTextUnicast
import com.yy.lpfm2.clientproto.EnterChannelBroadcast
import com.yy.lpfm2.clientproto.EnterChannelReq
import com.yy.lpfm2.clientproto.ExitAndEnterChannelReq
import com.yy.lpfm2.clientproto.ExitChannelBroadcast
import com.yy.lpfm2.clientproto.ExitChannelReq
import com.yy.lpfm2.clientproto.FavoriteChannelReq
import com.yy.lpfm2.clientproto.FuzzyQueryOnlineUserReq
import com.yy.lpfm2.clientproto.GetChannelListReq
import com.yy.lpfm2.clientproto.GetChannelReq
import com.yy.lpfm2.clientproto.GetChannelRoleInfoReq
import com.yy.lpfm2.clientproto.GetChannelUserByRoleReq
import com.yy.lpfm2.clientproto.GetChildrenTreeReq
import com.yy.lpfm2.clientproto.GetCurrentChannelByUidsReq
import com.yy.lpfm2.clientproto.GetDirectChildrenReq
import com.yy.lpfm2.clientproto.GetFavoritedChannelReq
import com.yy.lpfm2.clientproto.GetGuestTextStatusReq
import com.yy.lpfm2.clientproto.GetMyRoleListReq
import com.yy.lpfm2.clientproto.GetOnlineUserByUidReq
import com.yy.lpfm2.clientproto.GetOnlineUserCountReq
import com.yy.lpfm2.clientproto.GetOnlineUserListReq
import com.yy.lpfm2.clientproto.GetParentPathReq
import com.yy.lpfm2.clientproto.GetRoleListReq
import com.yy.lpfm2.clientproto.GetTextDisabledUserListReq
import com.yy.lpfm2.clientproto.GetTopChannelUserCountReq
import com.yy.lpfm2.clientproto.GetUserCurrentChannelReq
import com.yy.lpfm2.clientproto.GetUserPermissionListReq
import com.yy.lpfm2.clientproto.GetUserWhoHasRoleInChannelReq
import com.yy.lpfm2.clientproto.GuestTextStatusBroadcast
import com.yy.lpfm2.clientproto.IsChannelTextDisabledReq
import com.yy.lpfm2.clientproto.IsUserBannedReq
import com.yy.lpfm2.clientproto.IsUserTextDisabledReq
import com.yy.lpfm2.clientproto.KickUserReq
import com.yy.lpfm2.clientproto.SendChannelBroadcastReq
import com.yy.lpfm2.clientproto.UnbanUserReq
import com.yy.lpfm2.clientproto.UnbindChannelReq
import com.yy.lpfm2.clientproto.UpdateChannelReq
import com.yy.lpfm2.clientproto.UpdateUserRoleReq
import com.yy.lpfm2.clientproto.UserBannedUnicast
import com.yy.lpfm2.clientproto.UserKickedBroadcast
import com.yy.lpfm2.clientproto.UserKickedUnicast
import com.yy.lpfm2.clientproto.UserRoleChangeBroadcast
import com.yy.lpfm2.clientproto.UserRoleChangeUnicast
import com.yy.lpfm2.common.BanScope

import java.util.Date

import kotlin.coroutines.resume

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import tv.athena.annotation.ServiceRegister
import tv.athena.live.base.Result
import tv.athena.live.base.log.IAthLog
import tv.athena.live.base.service.IAthService
import tv.athena.live.base.service.ISubscription
import tv.athena.live.channel.IAthChannel
import tv.athena.live.channel.IAthChannelHeartbeat
import tv.athena.live.channel.topsid.HummerCore
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.Call
import tv.athena.live.request.brodcast.BroadcastCallback
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.ChannelModule
import tv.athena.live.service.biz.sendRequest

/**
 * Channel state lives in the instance fields below. Request methods, broadcast handlers, the
 * reconnection coroutine and the heartbeat coroutine all share it, and these can run on threads
 * other than the caller's.
 */
@ServiceRegister(serviceInterface = IAthChannelBiz::class)
class AthChannelBizImpl : IAthChannelBiz {
    /**
     * The one running heartbeat loop, or null. startHeartbeat will not start a second loop while
     * this one is active, so every path that switches channel calls stopHeartbeat first. A job
     * that ended because a heartbeat failed is no longer active and is replaced on the next start.
     */
    private var heartbeatJob: Job? = null
    /**
     * The last enter request, which tryEnterChannel replays on reconnection. enterChannelInner
     * sets it before the request is sent, and exitAndEnterChannel sets it with
     * forceExitLastChannel true. It is cleared when the user is dragged to another channel, and
     * that turns replay off.
     */
    private var mEnterChannelReq: EnterChannelReq? = null
    /**
     * The channel the user is currently in, or null. This class writes it only with postValue, so
     * reading .value right after a post may still return the old channel until the posted update
     * runs on the main thread. tryEnterChannel relies on .value for its local sid and tid.
     */
    internal val mutableChannelInfo = MutableLiveData<ChannelInfo>()
    /**
     * Tells observers why the channel state changed: re-enter success or failure, the user being
     * found in another channel, or DEFAULT after a drag into a channel, a kick or a deletion.
     */
    internal val mutableChannelNotifyType = MutableLiveData<IAthChannelBiz.ChannelNotifyType>()

    /**
     * Sid of the current channel, read from the LiveData value; it is null when no channel is
     * posted.
     */
    private val sid
        get() = mutableChannelInfo.value?.sid

    /**
     * Registers the reconnection hook once for each instance.
     */
    init {
        // The listener ignores its arguments and reads the state again. A re-enter attempt starts
        // only when that state is BINDED.
        ChannelModule.service.addStateChangedListener { _, _ ->
            if (ChannelModule.service.getState() == IAthService.State.BINDED) {
                // Launched on GlobalScope so the listener returns at once. The attempt is not tied
                // to any lifecycle.
                GlobalScope.launch { tryEnterChannel() }
            }
        }
    }

    /**
     * Read-only view of mutableChannelInfo for callers.
     */
    override val channelInfo: LiveData<ChannelInfo>
        get() = mutableChannelInfo

    override val channelNotifyType: LiveData<IAthChannelBiz.ChannelNotifyType>
        get() = mutableChannelNotifyType

    override val logger: IAthLog
        get() = ChannelModule.logger

    /**
     * Creates a channel and returns the server's ChannelInfo. The local current channel and the
     * heartbeat are not changed, so creating a channel does not enter it.
     */
    override suspend fun createChannel(password: String, pid: String, name: String, isVipLimit: Boolean, isPublic: Boolean, userLimit: Int, logoIdx: Int, logoUrl: String, topSid: String?) = sendRequest("createChannel",
            { IAthChannel.getChannel().createChannel(CreateChannelReq(password, pid, name, isVipLimit, isPublic, userLimit, logoIdx, logoUrl), HummerCore.topSidMap(topSid)) }, { it.channelInfo })

    /**
     * Returns the bound channel's info. Like createChannel, it leaves the current channel and the
     * heartbeat untouched.
     */
    override suspend fun bindChannel(ownerUid: Long, password: String, name: String, userLimit: Int, topSid: String?) = sendRequest("bindChannel",
            { IAthChannel.getChannel().bindChannel(BindChannelReq(ownerUid, password, name, userLimit), HummerCore.topSidMap(topSid)) },
            { it.channelInfo })


    /**
     * Goes through sendExecuteRequest, so the Result<Unit> is decided by the response's BaseResp
     * alone.
     */
    override suspend fun unbindChannel(sid: String, uid: Long, topSid: String?) = sendExecuteRequest("unbindChannel",
            { IAthChannel.getChannel().unbindChannel(UnbindChannelReq(sid, uid), HummerCore.topSidMap(topSid)) }, { it.rsp.baseResp })

    override suspend fun deleteChannel(sid: String, topSid: String?) = sendExecuteRequest("deleteChannel",
            { IAthChannel.getChannel().deleteChannel(DeleteChannelReq(sid), HummerCore.topSidMap(topSid)) }, { it.rsp.baseResp })

    /**
     * Only params.updateInfoList goes into the request.
     */
    override suspend fun updateChannel(sid: String, params: UpdateChannelParams, topSid: String?): Result<Unit> = sendExecuteRequest("updateChannel",
            { IAthChannel.getChannel().updateChannel(UpdateChannelReq(sid, params.updateInfoList), HummerCore.topSidMap(topSid)) }, { it.rsp.baseResp })

    /**
     * When targetType is 0, an empty list replaces the sid list, whatever targetSid holds. For
     * example, targetType 0 with targetSid ["a","b"] sends no sids, while targetType 1 sends both.
     * The result is the broadcast id from the response.
     */
    override suspend fun sendChannelBroadcast(targetType: Int, targetSid: List<String>, content: String, extend: String, topSid: String?) = sendRequest("sendChannelBroadcast",
            { IAthChannel.getChannel().sendChannelBroadcast(SendChannelBroadcastReq(targetType, if (targetType == 0) listOf() else targetSid, content, extend), HummerCore.topSidMap(topSid)) }, { it.channelBroadcastId })

    /**
     * Roles are added and removed in one request, and both lists are sent as given, empty ones
     * included.
     */
    override suspend fun updateUserRole(sid: String, uid: Long, addedRoleId: List<Int>, removedRoleId: List<Int>, topSid: String?) = sendExecuteRequest("updateUserRole",
            { IAthChannel.getChannel().updateUserRole(UpdateUserRoleReq(sid, uid, addedRoleId, removedRoleId), HummerCore.topSidMap(topSid)) }, { it.rsp.baseResp })

    /**
     * Returns the role ids from the response for the given sid.
     */
    override suspend fun getMyRoleList(sid: String, topSid: String?) = sendRequest("getMyRoleList",
            { IAthChannel.getChannel().getMyRoleList(GetMyRoleListReq(sid), HummerCore.topSidMap(topSid)) }, { it.roleId })

    /**
     * Returns the role's maxCount from the response.
     */
    override suspend fun getChannelRoleInfo(sid: String, roleId: Int, topSid: String?) = sendRequest("getChannelRoleInfo",
            { IAthChannel.getChannel().getChannelRoleInfo(GetChannelRoleInfoReq(sid, roleId), HummerCore.topSidMap(topSid)) }, { it.maxCount })

    override suspend fun getRoleList(topSid: String?) = sendRequest("getRoleList",
            { IAthChannel.getChannel().getRoleList(GetRoleListReq(), HummerCore.topSidMap(topSid)) }, { it.roleInfo })

    /**
     * On failure the previous channel state is dropped as well: the heartbeat stops and null is
     * posted. A failed enter therefore leaves no local channel, and a later reconnection has
     * nothing to re-enter.
     */
    override suspend fun enterChannel(sid: String, forceExitLastChannel: Boolean, password: String, token: String, extend: String, topSid: String?): Result<ChannelInfo> {
        return enterChannelInner(sid, forceExitLastChannel, password, token, extend, topSid).also {
            if (it is Result.Failure) {
                stopHeartbeat()
                mutableChannelInfo.postValue(null)
            }
        }
    }

    /**
     * Performs the enter without the failure cleanup; state changes happen only in the response
     * mapper.
     */
    internal suspend fun enterChannelInner(sid: String, forceExitLastChannel: Boolean, password: String, token: String, extend: String, topSid: String?): Result<ChannelInfo> {
        val req = EnterChannelReq(sid, password, token, forceExitLastChannel, extend)
        // Stored before sending, so a reconnection replays the latest attempt's password, token,
        // extend and force flag, even if that attempt's response has not arrived yet.
        mEnterChannelReq = req
        return sendRequest("enterChannel",
                { IAthChannel.getChannel().enterChannel(req, HummerCore.topSidMap(topSid)) },
                {
                    // A response without channel info makes the mapper return null, and the
                    // heartbeat and LiveData updates below are skipped.
                    val channelInfo = it.channelInfo ?: return@sendRequest null
                    // The stop must come before the start. startHeartbeat returns false while a
                    // loop is active, so without this the old loop would keep beating for the
                    // previous sid.
                    stopHeartbeat()
                    startHeartbeat(channelInfo.sid)
                    // Posted after the heartbeat starts, so observers see the new channel
                    // asynchronously.
                    mutableChannelInfo.postValue(channelInfo)
                    channelInfo
                })
    }

    /**
     * Re-enters the local channel after the link is ready again: compares the server's current
     * channel with the local one and re-enters it, or clears the local state if the user is in another channel.
     */
    internal suspend fun tryEnterChannel() {
        // Reads .value, which holds only updates already delivered on the main thread.
        val localSid = mutableChannelInfo.value?.sid
        logger.i(TAG, "tryEnterChannel localSid=$localSid")
        // With no local channel there is nothing to restore, for example after an exit, a failed
        // enter or a kick.
        if (localSid.isNullOrEmpty()) {
            return
        }
        // Asks the server which channel this user is in, passing the local channel's tid as
        // topSid.
        val curResult = getUserCurrentChannel(mutableChannelInfo.value?.tid)
        val curSid = curResult.getOrNull()
        logger.i(TAG, "tryEnterChannel curSid=$curSid, localSid=$localSid")
        // Case 1: the server reports no current channel (null or empty sid), so the local channel
        // is re-entered with the stored request.
        if (curSid.isNullOrEmpty()) {
            if (!localSid.isNullOrEmpty()) {
                logger.i(TAG, "tryEnterChannel dont localSid=$localSid")
                // Without a stored request, such as after a drag unicast cleared it, there is
                // nothing to replay and the state is left as it is.
                val req = mEnterChannelReq ?: return
                // Start time in milliseconds for the reconnect report.
                val start = Date().time
                // Goes through enterChannel, so a failure also stops the heartbeat and clears the
                // channel info before REENTER_FAIL is posted.
                val result = enterChannel(localSid, req.forceExitLastChannel, req.password, req.token, req.extend, mutableChannelInfo.value?.tid)
                if (result is Result.Failure) {
                    mutableChannelNotifyType.postValue(IAthChannelBiz.ChannelNotifyType.REENTER_FAIL)
                } else {
                    mutableChannelNotifyType.postValue(IAthChannelBiz.ChannelNotifyType.REENTER_SUCCESS)
                }
                // Reports the elapsed wall-clock milliseconds with the result; a start of 1000 and
                // an end of 1350 reports 350.
                StatisticsReporter.reportResult("reconnect", Date().time - start, result)
            }
        } else {
            // Case 2: the server still has the user in the local channel. The channel is entered
            // again, which restarts the heartbeat and refreshes the channel info.
            if (curSid == localSid) {
                logger.i(TAG, "tryEnterChannel reenter localSid=$localSid")
                // In this branch a missing stored request skips the re-enter with no notify type
                // and no report.
                val req = mEnterChannelReq
                if (null != req) {
                    val start = Date().time
                    val result = enterChannel(curSid, req.forceExitLastChannel, req.password, req.token, req.extend, mutableChannelInfo.value?.tid)
                    if (result is Result.Failure) {
                        mutableChannelNotifyType.postValue(IAthChannelBiz.ChannelNotifyType.REENTER_FAIL)
                    } else {
                        mutableChannelNotifyType.postValue(IAthChannelBiz.ChannelNotifyType.REENTER_SUCCESS)
                    }
                    StatisticsReporter.reportResult("reconnect", Date().time - start, result)
                }
            } else {
                // Case 3: the server has the user in a different channel. The local state is
                // dropped rather than pulling the user back.
                logger.i(TAG, "tryEnterChannel in other channel" + "localSid=$localSid")
                stopHeartbeat()
                mutableChannelInfo.postValue(null)
                mutableChannelNotifyType.postValue(IAthChannelBiz.ChannelNotifyType.IN_OTHER_CHANNEL)
                // Reported with 0 ms and code 1, unlike the re-enter branches, which report a
                // measured Result.
                StatisticsReporter.reportCode("reconnect", 0L, 1)
            }
        }
    }

    /**
     * stopHeartbeat runs inside the send lambda, so the heartbeat stops as soon as the exit is
     * sent, whether or not the exit succeeds. The channel info is cleared only in the response
     * mapper. The result is the extend field of the response.
     */
    override suspend fun exitChannel(sid: String, extend: String, topSid: String?) = sendRequest("exitChannel",
            {
                stopHeartbeat()
                IAthChannel.getChannel()
                        .exitChannel(ExitChannelReq(sid, extend), HummerCore.topSidMap(topSid))
            }, {
                mutableChannelInfo.postValue(null)
                it.extend
            })

    /**
     * Switches channel in one request. Unlike enterChannel, a failure here does not clear the
     * current channel or stop the heartbeat.
     */
    override suspend fun exitAndEnterChannel(toSid: String, fromSid: String, password: String, token: String, extend: String, topSid: String?): Result<ChannelInfo> {
        val req = ExitAndEnterChannelReq(fromSid, toSid, password, token, extend)
        // Saved as a plain enter of toSid with forceExitLastChannel true, so a reconnection
        // re-enters the target channel rather than replaying the switch.
        mEnterChannelReq =
                EnterChannelReq(toSid, password, token, true, extend)
        return sendRequest("exitAndEnterChannel",
                {
                    IAthChannel.getChannel()
                            .exitAndEnterChannel(req, HummerCore.topSidMap(topSid))
                }, {
                    // Same success handling as enterChannelInner: restart the heartbeat on the new
                    // sid, then post the new channel.
                    val channelInfo = it.channelInfo ?: return@sendRequest null
                    stopHeartbeat()
                    startHeartbeat(channelInfo.sid)
                    mutableChannelInfo.postValue(channelInfo)
                    channelInfo
                })
    }

    /**
     * All sids in sidList go in one request, and the result reports only BaseResp success.
     */
    override suspend fun favoriteChannel(sidList: List<String>, topSid: String?) = sendExecuteRequest("favoriteChannel",
            { IAthChannel.getChannel().favoriteChannel(FavoriteChannelReq(sidList), HummerCore.topSidMap(topSid)) }, { it.rsp.baseResp })

    override suspend fun cancelFavoriteChannel(sidList: List<String>, topSid: String?) = sendExecuteRequest("cancelFavoriteChannel",
            { IAthChannel.getChannel().cancelFavoriteChannel(CancelFavoriteChannelReq(sidList), HummerCore.topSidMap(topSid)) }, { it.rsp.baseResp })

    /**
     * Returns the favorited sids for the requested page; page and pageSize are passed through
     * unchanged.
     */
    override suspend fun getFavoritedChannel(page: Int, pageSize: Int, topSid: String?) = sendRequest("getFavoritedChannel",
            { IAthChannel.getChannel().getFavoritedChannel(GetFavoritedChannelReq(page, pageSize), HummerCore.topSidMap(topSid)) }, { it.sid })

    override suspend fun dragUserToChannel(fromSid: String, toSid: String, uids: List<Long>, dragAllUser: Boolean, topSid: String?) = sendExecuteRequest("dragUserToChannel",
            { IAthChannel.getChannel().dragUserToChannel(DragUserToChannelReq(fromSid, toSid, uids, dragAllUser), HummerCore.topSidMap(topSid)) }, { it.rsp.baseResp })

    override suspend fun disableChannelText(sid: String, duration: Int, reason: String, topSid: String?) = sendExecuteRequest("disableChannelText",
            { IAthChannel.getChannel().disableChannelText(DisableChannelTextReq(sid, duration, reason), HummerCore.topSidMap(topSid)) }, { it.rsp.baseResp })

    override suspend fun enableChannelText(sid: String, reason: String, topSid: String?) = sendExecuteRequest("enableChannelText",
            { IAthChannel.getChannel().enableChannelText(EnableChannelTextReq(sid, reason), HummerCore.topSidMap(topSid)) }, { it.rsp.baseResp })

    /**
     * Returns the isDisabled flag from the response.
     */
    override suspend fun isChannelTextDisabled(sid: String, topSid: String?) = sendRequest("isChannelTextDisabled",
            { IAthChannel.getChannel().isChannelTextDisabled(IsChannelTextDisabledReq(sid), HummerCore.topSidMap(topSid)) }, { it.isDisabled })

    override suspend fun disableGuestText(sid: String, reason: String, topSid: String?) = sendExecuteRequest("disableGuestText",
            { IAthChannel.getChannel().disableGuestText(DisableGuestTextReq(sid, reason), HummerCore.topSidMap(topSid)) }, { it.rsp.baseResp })

    /**
     * Each subscription method here follows one pattern: subscribe to one push type, cast the
     * untyped message, log it and pass it to onBroadcast. The ISubscription returned comes
     * straight from subscribe.
     */
    override fun disableGuestTextBroadcast(onBroadcast: (DisableGuestTextBroadcast) -> Unit): ISubscription {
        return IAthChannel.getChannel().disableGuestTextBroadcast()
                .subscribe(object : BroadcastCallback<Message<*, *>?> {
                    override fun onBroadcast(message: Message<*, *>?) {
                        // The cast is not checked at compile time. A null message, or one of
                        // another type, throws here before onBroadcast is reached.
                        broadcast(message as DisableGuestTextBroadcast)
                    }

                    private fun broadcast(broadcast: DisableGuestTextBroadcast) {
                        // Logged at info level, unlike most handlers below, which log at debug
                        // level and pass the text as a lambda.
                        logger.i(tag, "disableGuestTextBroadcast\n\n[\n$broadcast]")
                        onBroadcast.invoke(broadcast)
                    }
                })
    }

    override suspend fun enableGuestText(sid: String, reason: String, topSid: String?) = sendExecuteRequest("enableGuestText",
            { IAthChannel.getChannel().enableGuestText(EnableGuestTextReq(sid, reason), HummerCore.topSidMap(topSid)) }, { it.rsp.baseResp })

    override fun enableGuestTextBroadcast(onBroadcast: (EnableGuestTextBroadcast) -> Unit): ISubscription {
        return IAthChannel.getChannel().enableGuestTextBroadcast()
                .subscribe(object : BroadcastCallback<Message<*, *>?> {
                    override fun onBroadcast(message: Message<*, *>?) {
                        broadcast(message as EnableGuestTextBroadcast)
                    }

                    private fun broadcast(broadcast: EnableGuestTextBroadcast) {
                        logger.i(tag, "enableGuestTextBroadcast\n\n[\n$broadcast]")
                        onBroadcast.invoke(broadcast)
                    }
                })
    }

    /**
     * Unlike enableUserText, this returns data: the failUids list from the response instead of
     * Unit.
     */
    override suspend fun disableUserText(sid: String, uids: List<Long>, duration: Int, reason: String, topSid: String?) = sendRequest("disableUserText",
            { IAthChannel.getChannel().disableUserText(DisableUserTextReq(sid, uids, duration, reason), HummerCore.topSidMap(topSid)) }, { it.failUids })

    override suspend fun enableUserText(sid: String, uids: List<Long>, reason: String, topSid: String?) = sendExecuteRequest("enableUserText",
            { IAthChannel.getChannel().enableUserText(EnableUserTextReq(sid, uids, reason), HummerCore.topSidMap(topSid)) }, { it.rsp.baseResp })

    override suspend fun isUserTextDisabled(sid: String, uid: Long, topSid: String?) = sendRequest("isUserTextDisabled",
            { IAthChannel.getChannel().isUserTextDisabled(IsUserTextDisabledReq(sid, uid), HummerCore.topSidMap(topSid)) }, { it.isDisabled })

    override suspend fun getTextDisabledUserList(sid: String, topSid: String?) = sendRequest("getTextDisabledUserList",
            { IAthChannel.getChannel().getTextDisabledUserList(GetTextDisabledUserListReq(sid), HummerCore.topSidMap(topSid)) }, { it.disabledUser })

    override suspend fun getGuestTextStatus(sid: String, topSid: String?) = sendRequest("getGuestTextStatus",
            { IAthChannel.getChannel().getGuestTextStatus(GetGuestTextStatusReq(sid), HummerCore.topSidMap(topSid)) }, { it.guestTextStatus })

    /**
     * BanScope.fromValue maps the int to the protocol enum. A value with no matching constant
     * gives null, and the !! then throws inside the send lambda before any request is built.
     */
    override suspend fun banUser(sid: String, uids: List<Long>, duration: Int, banScope: Int, reason: String, topSid: String?) = sendExecuteRequest("banUser",
            { IAthChannel.getChannel().banUser(BanUserReq(sid, uids, duration, BanScope.fromValue(banScope)!!, reason), HummerCore.topSidMap(topSid)) }, { it.rsp.baseResp })

    override suspend fun unbanUser(sid: String, uids: List<Long>, reason: String, topSid: String?) = sendExecuteRequest("unbanUser",
            { IAthChannel.getChannel().unbanUser(UnbanUserReq(sid, uids, reason), HummerCore.topSidMap(topSid)) }, { it.rsp.baseResp })

    override suspend fun isUserBanned(sid: String, uids: List<Long>, topSid: String?) = sendRequest("isUserBanned",
            { IAthChannel.getChannel().isUserBanned(IsUserBannedReq(sid, uids), HummerCore.topSidMap(topSid)) }, { it.banStatus })

    /**
     * Uses the same banScope conversion as banUser, applied to a single uid.
     */
    override suspend fun banIpByUser(sid: String, uid: Long, duration: Int, banScope: Int, reason: String, topSid: String?) = sendExecuteRequest("banIpByUser",
            { IAthChannel.getChannel().banIpByUser(BanIpByUserReq(sid, uid, duration, BanScope.fromValue(banScope)!!, reason), HummerCore.topSidMap(topSid)) }, { it.rsp.baseResp })

    /**
     * duration and reason are passed through as given; the result is decided by BaseResp only.
     */
    override suspend fun kickUser(sid: String, uids: List<Long>, duration: Int, reason: String, topSid: String?) = sendExecuteRequest("kickUser",
            { IAthChannel.getChannel().kickUser(KickUserReq(sid, uids, duration, reason), HummerCore.topSidMap(topSid)) }, { it.rsp.baseResp })

    override suspend fun cancelKickUser(sid: String, uids: List<Long>, reason: String, topSid: String?) = sendExecuteRequest("cancelKickUser",
            { IAthChannel.getChannel().cancelKickUser(CancelKickUserReq(sid, uids, reason), HummerCore.topSidMap(topSid)) }, { it.rsp.baseResp })

    /**
     * Looks up channel info without touching the local current channel or the heartbeat.
     */
    override suspend fun getChannel(sid: String, topSid: String?) = sendRequest("getChannel",
            { IAthChannel.getChannel().getChannel(GetChannelReq(sid), HummerCore.topSidMap(topSid)) }, { it.channelInfo })

    override suspend fun getChannelList(sids: List<String>, topSid: String?) = sendRequest("getChannelList",
            { IAthChannel.getChannel().getChannelList(GetChannelListReq(sids), HummerCore.topSidMap(topSid)) }, { it.channelInfo })

    /**
     * tryEnterChannel calls this and treats a null or empty sid in the result as no current
     * channel.
     */
    override suspend fun getUserCurrentChannel(topSid: String?) = sendRequest("getUserCurrentChannel",
            { IAthChannel.getChannel().getUserCurrentChannel(GetUserCurrentChannelReq(), HummerCore.topSidMap(topSid)) }, { it.sid })

    /**
     * The parent path, direct children and children tree queries each return the info field of
     * their response.
     */
    override suspend fun getParentPath(sid: String, topSid: String?) = sendRequest("getParentPath",
            { IAthChannel.getChannel().getParentPath(GetParentPathReq(sid), HummerCore.topSidMap(topSid)) }, { it.info })

    override suspend fun getDirectChildren(sid: String, topSid: String?) = sendRequest("getDirectChildren",
            { IAthChannel.getChannel().getDirectChildren(GetDirectChildrenReq(sid), HummerCore.topSidMap(topSid)) }, { it.info })

    override suspend fun getChildrenTree(sid: String, topSid: String?) = sendRequest("getChildrenTree",
            { IAthChannel.getChannel().getChildrenTree(GetChildrenTreeReq(sid), HummerCore.topSidMap(topSid)) }, { it.info })

    /**
     * page and pageSize are passed through unchanged; the result is the channelUser list.
     */
    override suspend fun getOnlineUserList(sid: String, page: Int, pageSize: Int, topSid: String?) = sendRequest("getOnlineUserList",
            { IAthChannel.getChannel().getOnlineUserList(GetOnlineUserListReq(sid, page, pageSize), HummerCore.topSidMap(topSid)) }, { it.channelUser })

    override suspend fun getOnlineUserByUid(sid: String, uids: List<Long>, topSid: String?) = sendRequest("getOnlineUserByUid",
            { IAthChannel.getChannel().getOnlineUserByUid(GetOnlineUserByUidReq(sid, uids), HummerCore.topSidMap(topSid)) }, { it.channelUser })

    override suspend fun fuzzyQueryOnlineUser(sid: String, name: String, topSid: String?) = sendRequest("fuzzyQueryOnlineUser",
            { IAthChannel.getChannel().fuzzyQueryOnlineUser(FuzzyQueryOnlineUserReq(sid, name), HummerCore.topSidMap(topSid)) }, { it.channelUser })

    override suspend fun getUserWhoHasRoleInChannel(sid: String, topSid: String?) = sendRequest("getUserWhoHasRoleInChannel",
            { IAthChannel.getChannel().getUserWhoHasRoleInChannel(GetUserWhoHasRoleInChannelReq(sid), HummerCore.topSidMap(topSid)) }, { it.channelUser })

    /**
     * Several sids and role ids go out in one request; the result is the response's user list.
     */
    override suspend fun getChannelUserByRole(sids: List<String>, roleIds: List<Int>, topSid: String?) = sendRequest("getChannelUserByRole",
            { IAthChannel.getChannel().getChannelUserByRole(GetChannelUserByRoleReq(sids, roleIds), HummerCore.topSidMap(topSid)) }, { it.user })

    override suspend fun getUserPermissionList(sid: String, uid: Long, topSid: String?) = sendRequest("getUserPermissionList",
            { IAthChannel.getChannel().getUserPermissionList(GetUserPermissionListReq(sid, uid), HummerCore.topSidMap(topSid)) }, { it.permissionId })

    /**
     * Returns counts for several sids from one request.
     */
    override suspend fun getOnlineUserCount(sids: List<String>, topSid: String?) = sendRequest("getOnlineUserCount",
            { IAthChannel.getChannel().getOnlineUserCount(GetOnlineUserCountReq(sids), HummerCore.topSidMap(topSid)) }, { it.userCount })

    /**
     * topSid is non-null here and is used twice: as the request body and for the topSid map.
     */
    override suspend fun getTopChannelUserCount(topSid: String) = sendRequest("getTopChannelUserCount",
            { IAthChannel.getChannel().getTopChannelUserCount(GetTopChannelUserCountReq(topSid), HummerCore.topSidMap(topSid)) }, { it.count })

    /**
     * Only forwards the change; local roles and channel state are not updated.
     */
    override fun userRoleChangeUnicast(onBroadcast: (UserRoleChangeUnicast) -> Unit): ISubscription {
        return IAthChannel.getChannel().userRoleChangeUnicast()
                .subscribe(object : BroadcastCallback<Message<*, *>?> {
                    override fun onBroadcast(message: Message<*, *>?) {
                        broadcast(message as UserRoleChangeUnicast)
                    }

                    private fun broadcast(unicast: UserRoleChangeUnicast) {
                        logger.d(tag) {
                            "userRoleChangeUnicast\n\n[\n$unicast]"
                        }
                        onBroadcast.invoke(unicast)
                    }
                })
    }

    /**
     * Besides forwarding, this moves local state to the channel the user was dragged into.
     */
    override fun dragUserToChannelUnicast(onBroadcast: (DragUserToChannelUnicast) -> Unit): ISubscription {
        return IAthChannel.getChannel().dragUserToChannelUnicast()
                .subscribe(object : BroadcastCallback<Message<*, *>?> {
                    override fun onBroadcast(message: Message<*, *>?) {
                        broadcast(message as DragUserToChannelUnicast)
                    }

                    private fun broadcast(unicast: DragUserToChannelUnicast) {
                        logger.d(tag) { "dragUserToChannelUnicast\n\n[\n$unicast]" }
                        // The heartbeat stops in every case. If toChannelInfo is null, no new loop
                        // starts and the old channel info stays posted.
                        stopHeartbeat()
                        unicast.toChannelInfo?.let {
                            // Restarted on the target sid. The stop above is what lets
                            // startHeartbeat succeed.
                            startHeartbeat(it.sid)
                            mutableChannelInfo.postValue(it)
                            mutableChannelNotifyType.postValue(IAthChannelBiz.ChannelNotifyType.DEFAULT)
                        }
                        // Cleared because the stored request names the old channel. While it is
                        // null, tryEnterChannel will not re-enter after a reconnection.
                        mEnterChannelReq = null
                        // The callback runs after local state is updated, the reverse of
                        // userKickedUnicast.
                        onBroadcast.invoke(unicast)
                    }
                })
    }

    override fun disableUserTextUnicast(onBroadcast: (DisableUserTextUnicast) -> Unit): ISubscription {
        return IAthChannel.getChannel().disableUserTextUnicast()
                .subscribe(object : BroadcastCallback<Message<*, *>?> {
                    override fun onBroadcast(message: Message<*, *>?) {
                        broadcast(message as DisableUserTextUnicast)
                    }

                    private fun broadcast(unicast: DisableUserTextUnicast) {
                        logger.d(tag) { "disableUserTextUnicast\n\n[\n$unicast]" }
                        onBroadcast.invoke(unicast)
                    }
                })
    }

    override fun enableUserTextUnicast(onBroadcast: (EnableUserTextUnicast) -> Unit): ISubscription {
        return IAthChannel.getChannel().enableUserTextUnicast()
                .subscribe(object : BroadcastCallback<Message<*, *>?> {
                    override fun onBroadcast(message: Message<*, *>?) {
                        broadcast(message as EnableUserTextUnicast)
                    }

                    private fun broadcast(unicast: EnableUserTextUnicast) {
                        logger.d(tag) { "enableUserTextUnicast\n\n[\n$unicast]" }
                        onBroadcast.invoke(unicast)
                    }
                })
    }

    override fun guestTextStatusBroadcast(onBroadcast: (GuestTextStatusBroadcast) -> Unit): ISubscription {
        return IAthChannel.getChannel().guestTextStatusBroadcast()
                .subscribe(object : BroadcastCallback<Message<*, *>?> {
                    override fun onBroadcast(message: Message<*, *>?) {
                        broadcast(message as GuestTextStatusBroadcast)
                    }

                    private fun broadcast(broadcast: GuestTextStatusBroadcast) {
                        logger.d(tag) { "guestTextStatusBroadcast\n\n[\n$broadcast]" }
                        onBroadcast.invoke(broadcast)
                    }
                })
    }

    /**
     * Only forwards; a ban does not clear the local channel or stop the heartbeat here.
     */
    override fun userBannedUnicast(onBroadcast: (UserBannedUnicast) -> Unit): ISubscription {
        return IAthChannel.getChannel().userBannedUnicast()
                .subscribe(object : BroadcastCallback<Message<*, *>?> {
                    override fun onBroadcast(message: Message<*, *>?) {
                        broadcast(message as UserBannedUnicast)
                    }

                    private fun broadcast(unicast: UserBannedUnicast) {
                        logger.d(tag) { "userBannedUnicast\n\n[\n$unicast]" }
                        onBroadcast.invoke(unicast)
                    }
                })
    }

    override fun userKickedUnicast(onBroadcast: (UserKickedUnicast) -> Unit): ISubscription {
        return IAthChannel.getChannel().userKickedUnicast()
                .subscribe(object : BroadcastCallback<Message<*, *>?> {
                    override fun onBroadcast(message: Message<*, *>?) {
                        broadcast(message as UserKickedUnicast)
                    }

                    private fun broadcast(unicast: UserKickedUnicast) {
                        logger.d(tag) { "userKickedUnicast\n\n[\n$unicast]" }
                        // The callback runs before local state is cleared. If it throws, the
                        // heartbeat, channel info and notify type are not reset.
                        onBroadcast.invoke(unicast)
                        // After this reset, tryEnterChannel returns early once the null channel is
                        // delivered. The stored enter request is kept but not used.
                        stopHeartbeat()
                        mutableChannelInfo.postValue(null)
                        mutableChannelNotifyType.postValue(IAthChannelBiz.ChannelNotifyType.DEFAULT)
                    }
                })
    }

    /**
     * Only forwards; the child list is not cached here.
     */
    override fun channelCreateBroadcastForParentChannel(onBroadcast: (ChannelCreateBroadcastForParentChannel) -> Unit): ISubscription {
        return IAthChannel.getChannel().channelCreateBroadcastForParentChannel()
                .subscribe(object : BroadcastCallback<Message<*, *>?> {
                    override fun onBroadcast(message: Message<*, *>?) {
                        broadcast(message as ChannelCreateBroadcastForParentChannel)
                    }

                    private fun broadcast(channel: ChannelCreateBroadcastForParentChannel) {
                        logger.d(tag) { "channelCreateBroadcastForParentChannel\n\n[\n$channel]" }
                        onBroadcast.invoke(channel)
                    }
                })
    }

    override fun channelDeleteBroadcastForParentChannel(onBroadcast: (ChannelDeleteBroadcastForParentChannel) -> Unit): ISubscription {
        return IAthChannel.getChannel().channelDeleteBroadcastForParentChannel()
                .subscribe(object : BroadcastCallback<Message<*, *>?> {
                    override fun onBroadcast(message: Message<*, *>?) {
                        broadcast(message as ChannelDeleteBroadcastForParentChannel)
                    }

                    private fun broadcast(channel: ChannelDeleteBroadcastForParentChannel) {
                        logger.d(tag) { "channelDeleteBroadcastForParentChannel\n\n[\n$channel]" }
                        onBroadcast.invoke(channel)
                        // Clears the current channel for any such broadcast, without comparing the
                        // deleted channel with the local one. The heartbeat is not stopped here.
                        mutableChannelInfo.postValue(null)
                        mutableChannelNotifyType.postValue(IAthChannelBiz.ChannelNotifyType.DEFAULT)
                    }
                })
    }

    /**
     * Only forwards; mutableChannelInfo is not refreshed from this update.
     */
    override fun channelUpdatedBroadcast(onBroadcast: (ChannelUpdatedBroadcast) -> Unit): ISubscription {
        return IAthChannel.getChannel().channelUpdatedBroadcast()
                .subscribe(object : BroadcastCallback<Message<*, *>?> {
                    override fun onBroadcast(message: Message<*, *>?) {
                        broadcast(message as ChannelUpdatedBroadcast)
                    }

                    private fun broadcast(broadcast: ChannelUpdatedBroadcast) {
                        logger.d(tag) { "channelUpdatedBroadcast\n\n[\n$broadcast]" }
                        onBroadcast.invoke(broadcast)
                    }
                })
    }

    override fun userRoleChangeBroadcast(onBroadcast: (UserRoleChangeBroadcast) -> Unit): ISubscription {
        return IAthChannel.getChannel().userRoleChangeBroadcast()
                .subscribe(object : BroadcastCallback<Message<*, *>?> {
                    override fun onBroadcast(message: Message<*, *>?) {
                        broadcast(message as UserRoleChangeBroadcast)
                    }

                    private fun broadcast(broadcast: UserRoleChangeBroadcast) {
                        logger.d(tag) { "userRoleChangeBroadcast\n\n[\n$broadcast]" }
                        onBroadcast.invoke(broadcast)
                    }
                })
    }

    /**
     * Pushes about other users entering or leaving are forwarded without changing local state.
     */
    override fun enterChannelBroadcast(onBroadcast: (EnterChannelBroadcast) -> Unit): ISubscription {
        return IAthChannel.getChannel().enterChannelBroadcast()
                .subscribe(object : BroadcastCallback<Message<*, *>?> {
                    override fun onBroadcast(message: Message<*, *>?) {
                        broadcast(message as EnterChannelBroadcast)
                    }

                    private fun broadcast(broadcast: EnterChannelBroadcast) {
                        logger.d(tag) { "enterChannelBroadcast\n\n[\n$broadcast]" }
                        onBroadcast.invoke(broadcast)
                    }
                })
    }

    override fun exitChannelBroadcast(onBroadcast: (ExitChannelBroadcast) -> Unit): ISubscription {
        return IAthChannel.getChannel().exitChannelBroadcast()
                .subscribe(object : BroadcastCallback<Message<*, *>?> {
                    override fun onBroadcast(message: Message<*, *>?) {
                        broadcast(message as ExitChannelBroadcast)
                    }

                    private fun broadcast(broadcast: ExitChannelBroadcast) {
                        logger.d(tag) { "exitChannelBroadcast\n\n[\n$broadcast]" }
                        onBroadcast.invoke(broadcast)
                    }
                })
    }

    /**
     * Count changes are forwarded; nothing is cached in this class.
     */
    override fun channelUserCountChangeBroadcast(onBroadcast: (ChannelUserCountChangeBroadcast) -> Unit): ISubscription {
        return IAthChannel.getChannel().channelUserCountChangeBroadcast()
                .subscribe(object : BroadcastCallback<Message<*, *>?> {
                    override fun onBroadcast(message: Message<*, *>?) {
                        broadcast(message as ChannelUserCountChangeBroadcast)
                    }

                    private fun broadcast(broadcast: ChannelUserCountChangeBroadcast) {
                        logger.d(tag) { "channelUserCountChangeBroadcast\n\n[\n$broadcast]" }
                        onBroadcast.invoke(broadcast)
                    }
                })
    }

    /**
     * Unlike the unicast form, this broadcast form of a drag leaves the heartbeat, the channel
     * info and the stored enter request alone.
     */
    override fun dragUserToChannelBroadcast(onBroadcast: (DragUserToChannelBroadcast) -> Unit): ISubscription {
        return IAthChannel.getChannel().dragUserToChannelBroadcast()
                .subscribe(object : BroadcastCallback<Message<*, *>?> {
                    override fun onBroadcast(message: Message<*, *>?) {
                        broadcast(message as DragUserToChannelBroadcast)
                    }

                    private fun broadcast(broadcast: DragUserToChannelBroadcast) {
                        logger.d(tag) { "dragUserToChannelBroadcast\n\n[\n$broadcast]" }
                        onBroadcast.invoke(broadcast)
                    }
                })
    }

    /**
     * Channel-wide text disable and enable pushes are forwarded only; no text status is kept here.
     */
    override fun disableChannelTextBroadcast(onBroadcast: (DisableChannelTextBroadcast) -> Unit): ISubscription {
        return IAthChannel.getChannel().disableChannelTextBroadcast()
                .subscribe(object : BroadcastCallback<Message<*, *>?> {
                    override fun onBroadcast(message: Message<*, *>?) {
                        broadcast(message as DisableChannelTextBroadcast)
                    }

                    private fun broadcast(broadcast: DisableChannelTextBroadcast) {
                        logger.d(tag) { "disableChannelTextBroadcast\n\n[\n$broadcast]" }
                        onBroadcast.invoke(broadcast)
                    }
                })
    }

    override fun enableChannelTextBroadcast(onBroadcast: (EnableChannelTextBroadcast) -> Unit): ISubscription {
        return IAthChannel.getChannel().enableChannelTextBroadcast()
                .subscribe(object : BroadcastCallback<Message<*, *>?> {
                    override fun onBroadcast(message: Message<*, *>?) {
                        broadcast(message as EnableChannelTextBroadcast)
                    }

                    private fun broadcast(broadcast: EnableChannelTextBroadcast) {
                        logger.d(tag) { "enableChannelTextBroadcast\n\n[\n$broadcast]" }
                        onBroadcast.invoke(broadcast)
                    }
                })
    }

    override fun disableUserTextBroadcast(onBroadcast: (DisableUserTextBroadcast) -> Unit): ISubscription {
        return IAthChannel.getChannel().disableUserTextBroadcast()
                .subscribe(object : BroadcastCallback<Message<*, *>?> {
                    override fun onBroadcast(message: Message<*, *>?) {
                        broadcast(message as DisableUserTextBroadcast)
                    }

                    private fun broadcast(broadcast: DisableUserTextBroadcast) {
                        logger.d(tag) { "disableUserTextBroadcast\n\n[\n$broadcast]" }
                        onBroadcast.invoke(broadcast)
                    }
                })
    }

    override fun enableUserTextBroadcast(onBroadcast: (EnableUserTextBroadcast) -> Unit): ISubscription {
        return IAthChannel.getChannel().enableUserTextBroadcast()
                .subscribe(object : BroadcastCallback<Message<*, *>?> {
                    override fun onBroadcast(message: Message<*, *>?) {
                        broadcast(message as EnableUserTextBroadcast)
                    }

                    private fun broadcast(broadcast: EnableUserTextBroadcast) {
                        logger.d(tag) { "enableUserTextBroadcast\n\n[\n$broadcast]" }
                        onBroadcast.invoke(broadcast)
                    }
                })
    }

    /**
     * This broadcast form of a kick only forwards; local state is cleared only by
     * userKickedUnicast.
     */
    override fun userKickedBroadcast(onBroadcast: (UserKickedBroadcast) -> Unit): ISubscription {
        return IAthChannel.getChannel().userKickedBroadcast()
                .subscribe(object : BroadcastCallback<Message<*, *>?> {
                    override fun onBroadcast(message: Message<*, *>?) {
                        broadcast(message as UserKickedBroadcast)
                    }

                    private fun broadcast(broadcast: UserKickedBroadcast) {
                        logger.d(tag) { "userKickedBroadcast\n\n[\n$broadcast]" }
                        onBroadcast.invoke(broadcast)
                    }
                })
    }

    override fun channelBroadcast(onBroadcast: (ChannelBroadcast) -> Unit): ISubscription {
        return IAthChannel.getChannel().channelBroadcast()
                .subscribe(object : BroadcastCallback<Message<*, *>?> {
                    override fun onBroadcast(message: Message<*, *>?) {
                        broadcast(message as ChannelBroadcast)
                    }

                    private fun broadcast(broadcast: ChannelBroadcast) {
                        logger.d(tag) { "channelBroadcast\n\n[\n$broadcast]" }
                        onBroadcast.invoke(broadcast)
                    }
                })
    }

    /**
     * Info updates are forwarded only, so mutableChannelInfo keeps the value posted at enter time.
     */
    override fun channelInfoUpdateBroadcast(onBroadcast: (ChannelInfoUpdateBroadcast) -> Unit): ISubscription {
        return IAthChannel.getChannel().channelInfoUpdateBroadcast()
                .subscribe(object : BroadcastCallback<Message<*, *>?> {
                    override fun onBroadcast(message: Message<*, *>?) {
                        broadcast(message as ChannelInfoUpdateBroadcast)
                    }

                    private fun broadcast(broadcast: ChannelInfoUpdateBroadcast) {
                        logger.d(tag) { "channelInfoUpdateBroadcast\n\n[\n$broadcast]" }
                        onBroadcast.invoke(broadcast)
                    }
                })
    }

    override fun channelUserCountBroadcast(onBroadcast: (ChannelUserCountBroadcast) -> Unit): ISubscription {
        return IAthChannel.getChannel().channelUserCountBroadcast()
                .subscribe(object : BroadcastCallback<Message<*, *>?> {
                    override fun onBroadcast(message: Message<*, *>?) {
                        broadcast(message as ChannelUserCountBroadcast)
                    }

                    private fun broadcast(broadcast: ChannelUserCountBroadcast) {
                        logger.d(tag) { "channelUserCountBroadcast\n\n[\n$broadcast]" }
                        onBroadcast.invoke(broadcast)
                    }
                })
    }

    /**
     * The only request here sent without a topSid map, so no topSid is attached.
     */
    override suspend fun getCurrentChannelByUids(uids: List<Long>) = sendRequest("getCurrentChannelByUids",
            { IAthChannel.getChannel().getCurrentChannelByUids(GetCurrentChannelByUidsReq(uids)) }, { it.infos })

    /**
     * Turns one callback-style heartbeat call into a suspend call that returns the next interval.
     * On success it resumes with rsp.interval as a Long. startHeartbeat passes that value straight
     * to delay, so it is taken as milliseconds: an interval of 30000 waits 30 seconds before the
     * next beat.
     */
    internal suspend fun sendHeartbeat(sid: String, inBackground: Boolean, extend: String): Long {
        return suspendCancellableCoroutine { continuation ->
            logger.d(TAG) { "sendHeartbeat, sid: $sid, inBackground: $inBackground, extend: $extend" }
            // inBackground and extend are sent exactly as the caller computed them for this beat.
            val req = ChannelHeartbeatReq(sid, inBackground, extend)
            // Sent on the heartbeat service rather than IAthChannel, and without a topSid map.
            val result = IAthChannelHeartbeat.getService().channelHeartbeat(req)
            result.enqueue(success = { response ->
                logger.d(TAG) { "sendHeartbeat success, sid: $sid, inBackground: $inBackground, extend: $extend" }
                continuation.resume(response.rsp.interval.toLong())
            }, failure = { error ->
                logger.e(TAG, "sendHeartbeat failed, sid: $sid, inBackground: $inBackground, extend: $extend, error: $error")
                // a failed heartbeat ends the heartbeat loop; it is started again on the next enter
                continuation.cancel()
            })
        }
    }

    /**
     * Starts the periodic channel heartbeat; returns false if one is already running.
     */
    internal fun startHeartbeat(sid: String): Boolean {
        logger.i(TAG, "startHeartbeat, sid: $sid")

        if (heartbeatJob?.isActive == true) {
            logger.e(TAG, "Heartbeat has already started.")
            return false
        }

        // Starting at 0 makes the first beat go out at once; each later value comes from the
        // previous response.
        var duration: Long = 0

        // Runs on Dispatchers.IO in GlobalScope. The loop lasts until stopHeartbeat cancels it or
        // a failed beat cancels the continuation.
        heartbeatJob = GlobalScope.launch(Dispatchers.IO) {
            // The loop has no exit condition of its own; it ends only through cancellation, which
            // both delay and the suspended heartbeat respond to.
            while (true) {
                delay(duration)
                // Read again on every beat, so a change in module initialization shows on the next
                // beat; a module that is not initialized is reported as in background.
                val inBackground = !ChannelModule.isInitialized
                val extend = ChannelModule.version
                // Each response sets the wait before the next beat. Beats at t=0 that return 30000
                // and then 20000 put the following beats at about 30000 and 50000 ms, plus request
                // time.
                duration = sendHeartbeat(sid, inBackground, extend)
            }
        }

        return true
    }

    /**
     * May be called when no loop is running. It always drops the reference, so the next
     * startHeartbeat creates a fresh job.
     */
    internal fun stopHeartbeat() {
        logger.i(TAG, "stopHeartbeat, active: ${heartbeatJob?.isActive}")
        if (heartbeatJob?.isActive == true) {
            // Cancelling interrupts the current delay or the pending heartbeat, so the loop sends
            // no further beats.
            heartbeatJob?.cancel()
        }
        heartbeatJob = null
    }

    /**
     * Sends a request whose response only carries a [BaseResp].
     */
    private suspend inline fun <Resp : Message<*, *>> sendExecuteRequest(apiName: String, crossinline doSend: () -> Call<Resp>, crossinline getBaseResp: (SuccessBody<Resp>) -> BaseResp?): Result<Unit> =
            sendRequest(apiName, doSend, getBaseResp) { }

    /**
     * The interface's tag, used by the broadcast handler logs; same value as TAG.
     */
    override val tag: String
        get() = TAG

    companion object {
        /**
         * Log tag used by the request, reconnection and heartbeat logs in this class.
         */
        private const val TAG = "AthChannelBizImpl"
    }
}
