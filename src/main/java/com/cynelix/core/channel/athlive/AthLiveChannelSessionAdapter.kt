/*
 * Bridges the channel session interface onto the athlive channel biz service. Each request reads
 * sids from channelCore at call time, launches a coroutine on the main dispatcher that calls
 * IAthChannelBiz or a helper, and passes results back to channelCore. Joining and leaving tie into
 * broadcast handling: subscribeBroadcasts joins the sid's broadcast group and registers a fixed
 * set of listeners, and unsubscribeBroadcasts leaves the group and cancels them. The subscriptions
 * list and currentSid are the state those two methods share, and subscribing to a new sid first
 * tears down the previous one.
 */
package com.cynelix.core.channel.athlive

import com.cynelix.core.auth.InternationalAuthCore
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.ChannelState
import com.cynelix.core.channel.permission.ChannelRole
import com.yy.common.mLog.LogHelper
import com.yy.common.util.launchIn
import com.yy.lpfm2.common.BanScope

import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Ref

import tv.athena.live.base.Result
import tv.athena.live.base.service.ISubscription
import tv.athena.live.channel.biz.IAthChannelBiz
import tv.athena.live.impl.service.AthServiceNServiceImpl
import tv.athena.live.service.ChannelModule

class AthLiveChannelSessionAdapter(val channelCore: ChannelCore) : IChannelSessionAdapter {

    internal val logTag = "ChannelSessionAdapter"

    /**
     * Holds the handle of every listener that subscribeBroadcasts registers. It is created lazily,
     * and unsubscribing clears it rather than setting it back to null.
     */
    private var subscriptions: ArrayList<ISubscription>? = null
    /**
     * The sid whose broadcast group is currently subscribed, where 0 means none.
     */
    private var currentSid: Long = 0

    companion object {}

    init {
        // Kotlin runs init blocks and property initializers in source order, so warmUp runs before
        // channelBiz is fetched below.
        AthLiveHolder.warmUp()
    }

    /**
     * The biz service is looked up once, when the adapter is constructed.
     */
    internal var channelBiz: IAthChannelBiz = ChannelModule.getBizService(IAthChannelBiz::class.java)

    override fun requestHistoryChannelMessage() {
        // Adds nothing beyond the interface's default behaviour.
        super.requestHistoryChannelMessage()
    }

    override fun joinChannel(topSid: Long, subSid: Long) {
        joinChannelInternal(topSid, subSid, null)
    }

    override fun joinChannelWithPassword(topSid: Long, subSid: Long, passWord: String) {
        joinChannelInternal(topSid, subSid, passWord)
    }

    // Falls back to the top sid when no sub sid is given.
    @Synchronized
    fun joinChannelInternal(topid: Long, subid: Long, pwd: String?, isFirst: Boolean = true) {
        // With topid 100 and subid 0 the sid becomes 100, and with subid 5 it stays 5. If both are
        // 0, 0 is passed on unchanged.
        var sid = subid
        if (topid > 0 && subid <= 0) {
            sid = topid
        }
        // The join runs asynchronously, so @Synchronized serializes only the launch, not the join
        // itself.
        launchIn(Dispatchers.Main) { joinChannelCoroutine(Ref.LongRef().also { it.element = sid }, isFirst, topid, pwd) }
    }

    override fun leaveChannel() {
        var sid = channelCore.currentChannelInfo.topSid
        // If no top sid is known yet but a join is still in progress, the sid being joined is
        // used, so a leave during Entering_Channel still targets that channel.
        if (sid <= 0 && channelCore.channelState == ChannelState.Entering_Channel && channelCore.joiningChannel > 0) {
            sid = channelCore.joiningChannel
        }
        sid.takeIf { it > 0 } ?: let {
            LogHelper.logDebug(logTag, "leaveChannel sid is 0 return")
            return
        }
        // Unsubscribing happens on the calling thread, before the leave coroutine is launched.
        unsubscribeBroadcasts(sid)
        launchIn(Dispatchers.Main) { leaveChannelCoroutine(Ref.LongRef().also { it.element = sid }) }
    }

    override fun getChannelInfo() {
        val topId = channelCore.currentChannelInfo.topSid
        val subId = channelCore.currentChannelInfo.subSid
        // The sids are captured before launching, so the loader uses the values from call time
        // even if the channel info changes later.
        launchIn(Dispatchers.Main) { ChannelInfoLoader(this@AthLiveChannelSessionAdapter, topId, subId)() }
    }

    override fun requestChannelOnline() {
        launchIn(Dispatchers.Main) { queryOnlineUserCountCoroutine() }
    }

    override fun requestChannelUserInfos(uids: ArrayList<Long>) {
        launchIn(Dispatchers.Main) { queryOnlineUserByUidCoroutine(uids) }
    }

    override fun requestDisableInfo() {
        val sid = channelCore.currentChannelInfo.subSid
        launchIn(Dispatchers.Main) {
            LogHelper.logVerbose(logTag, "requestDisableInfo $sid")
            // The sub sid is passed as both arguments.
            val result = channelBiz.getTextDisabledUserList(sid.toString(), sid.toString())
            launchIn {
                // Success stores the returned uids, and Failure clears the list by passing null.
                // Any other result leaves it unchanged.
                if (result is Result.Success) {
                    val uidList = result.value
                    channelCore.setDisabledTextUids(uidList)
                } else if (result is Result.Failure) {
                    channelCore.setDisabledTextUids(null)
                }
            }
        }
    }

    override fun requestSubChannelAdminList() {
        val topSid = channelCore.currentChannelInfo.topSid.toString()
        launchIn(Dispatchers.Main) {
            LogHelper.logVerbose(logTag, "requestSubChannelAdminList $topSid")
            val result = channelBiz.getUserWhoHasRoleInChannel(topSid, topSid)
            when (result) {
                is Result.Success -> {
                    val adminRolesMap = HashMap<Int, ArrayList<Long>>()
                    // Groups uids by their first role id, with a missing role id becoming 0 and a
                    // missing user becoming uid 0. For example, entries ([200], 1), ([200], 2) and
                    // ([], 3) give {200: [1, 2], 0: [3]}.
                    result.value.forEach { groupRoleInfo ->
                        val roleId = groupRoleInfo.roleId.firstOrNull() ?: 0
                        val uid = groupRoleInfo.userInfo?.uid ?: 0L
                        if (adminRolesMap[roleId] == null) {
                            adminRolesMap[roleId] = arrayListOf(uid)
                        } else {
                            adminRolesMap[roleId]!!.add(uid)
                        }
                    }
                    launchIn {
                        channelCore.onlineUserManager.onAdminListReceived(adminRolesMap)
                    }
                }

                is Result.Failure -> {
                }
            }
        }
    }

    override fun setUserChannelRole(uid: Long, originRole: ChannelRole, targetRole: ChannelRole) {
        val sid = channelCore.currentChannelInfo.topSid
        launchIn(Dispatchers.Main) {
            // Resolves to the four-argument overload, which takes the target role before the
            // origin role.
            setUserChannelRole(uid, targetRole, originRole, sid)
        }
    }

    override fun disableUserText(uid: Long, disable: Boolean, reason: String, context: String) {
        val sid = channelCore.currentChannelInfo.topSid
        // The top sid is captured at call time.
        launchIn(Dispatchers.Main) { DisableUserTextLambda(this@AthLiveChannelSessionAdapter, sid, disable, uid, reason, context)() }
    }

    fun requestSubChannelInfo(topSid: Long, subSid: Long) {
        launchIn(Dispatchers.Main) { queryRoleInOfficeRoomCoroutine(topSid, subSid) }
    }

    fun banUserFromChannel(uid: Long, reason: String?) {
        launchIn(Dispatchers.Main) {
            LogHelper.logVerbose(logTag, "bandID $reason $uid")
            // The top sid is sent for both channel arguments, a null reason becomes an empty
            // string, and the scope is limited to the current channel.
            channelBiz.banUser(

                channelCore.currentChannelInfo.topSid.toString(),
                arrayListOf(uid),
                625173504,
                BanScope.BS_CURRENT_CHANNEL.value,
                reason ?: "",
                channelCore.currentChannelInfo.topSid.toString(),
            )
        }
    }

    internal fun subscribeBroadcasts(sid: Long) {
        if (subscriptions == null) {
            subscriptions = ArrayList()
        }
        // Any previous sid's group is left first, and because unsubscribeBroadcasts cancels every
        // stored handle, the list ends up holding only the new set.
        if (currentSid > 0L) {
            unsubscribeBroadcasts(currentSid)
        }
        currentSid = sid
        // The broadcast group is keyed by the signed-in user's uid and the sid.
        AthServiceNServiceImpl.subscribeBroadcastGroup(
            InternationalAuthCore.getInstance().uid.toString(),
            sid.toString(),
            AthServiceNServiceImpl.BroadcastGroupType.SID
        )
        // Each registration returns an ISubscription, which is kept so unsubscribeBroadcasts can
        // cancel it.
        channelBiz.disableUserTextBroadcast(DisableUserTextBroadcastListener(this)).let {
            subscriptions?.add(it)
        }
        channelBiz.enableUserTextBroadcast(EnableUserTextBroadcastListener(this)).let {
            subscriptions?.add(it)
        }
        channelBiz.channelUserCountChangeBroadcast(ChannelUserCountChangeBroadcastListener(this)).let {
            subscriptions?.add(it)
        }
        channelBiz.enterChannelBroadcast(
            EnterBroadcastHandler(this)).let {
            subscriptions?.add(it)
        }
        channelBiz.exitChannelBroadcast(ExitBroadcastHandler(this)).let {
            subscriptions?.add(it)
        }
        channelBiz.userRoleChangeBroadcast(UserRoleChangeBroadcastListener(this)).let {
            subscriptions?.add(it)
        }
        channelBiz.userRoleChangeUnicast(UserRoleChangeUnicastListener(this)).let {
            subscriptions?.add(it)
        }
        channelBiz.userKickedUnicast {
            LogHelper.logVerbose(logTag, "userKickedUnicast $it")
            // The kick reason is chosen in order: the kick's own reason, then the punish notice's
            // reason, then a lookup by kick type code.
            channelCore.kickoff(it.kickOutType.value, it.reason ?: it.punishNotice?.reason ?: KickOffReason.getReasonByCode(it.kickOutType.value))
        }.let {
            subscriptions?.add(it)
        }
        channelBiz.userBannedUnicast {
            LogHelper.logVerbose(logTag, "userBannedUnicast $it")
            // Kickoff uses code 0, and a null or blank reason is replaced with a fixed message.
            channelCore.kickoff(0, if (it.reason.isNullOrBlank()) "您已被请出直播间" else it.reason)
        }.let {
            subscriptions?.add(it)
        }
    }

    private fun unsubscribeBroadcasts(sid: Long) {
        // currentSid is cleared only when it matches, but every stored handle is cancelled
        // whatever sid is given.
        if (currentSid == sid) {
            currentSid = 0
        }
        AthServiceNServiceImpl.unsubscribeBroadcastGroup(
            InternationalAuthCore.getInstance().uid.toString(),
            sid.toString(),
            AthServiceNServiceImpl.BroadcastGroupType.SID
        )
        subscriptions?.forEach {
            it.unsubscribe()
        }
        // The list is emptied and kept for the next subscribe.
        subscriptions?.clear()
    }
}
