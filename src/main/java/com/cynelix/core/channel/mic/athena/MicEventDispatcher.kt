/*
 * Turns server mic-queue broadcasts and unicasts into state changes and observer callbacks.
 * dispatchBroadcast picks a handler by event type. Each queue handler builds a modified copy of
 * the current MaixuInfoV2Res, and that copy replaces the LiveData value; handlers that return null
 * leave it untouched. Some handlers also notify IChannelMicNotify observers directly, before the
 * new value is published. Unicasts never touch the LiveData, and only InviteChorus among them
 * triggers a callback.
 */
package com.cynelix.core.channel.mic.athena

import androidx.lifecycle.MutableLiveData
import com.cynelix.core.channel.mic.IChannelMicNotify
import com.yy.common.notification.NotificationCenter
import tv.athena.maixu.api.model.AddChorus
import tv.athena.maixu.api.model.DisableQueue
import tv.athena.maixu.api.model.DoubleTimeQueue
import tv.athena.maixu.api.model.InviteChorus
import tv.athena.maixu.api.model.InviteChorusAccept
import tv.athena.maixu.api.model.InviteChorusRefuse
import tv.athena.maixu.api.model.JoinQueueRes
import tv.athena.maixu.api.model.KickAllQueue
import tv.athena.maixu.api.model.KickOffQueue
import tv.athena.maixu.api.model.LeaveQueue
import tv.athena.maixu.api.model.MaixuBroadcast
import tv.athena.maixu.api.model.MaixuInfoV2Res
import tv.athena.maixu.api.model.MaixuUnicast
import tv.athena.maixu.api.model.MoveQueue
import tv.athena.maixu.api.model.MuteQueue
import tv.athena.maixu.api.model.RemoveChorus
import tv.athena.maixu.api.model.SetTopFirstQueue
import tv.athena.maixu.api.model.SetTopFirstQueueTime
import tv.athena.maixu.api.model.TimeOutQueue
import tv.athena.maixu.api.model.TopQueue
import tv.athena.maixu.api.model.TurnQueue
import tv.athena.maixu.api.model.TuoRenQueue

internal object MicEventDispatcher {

    /**
     * Synchronized so two broadcasts cannot both read the same current value and overwrite each
     * other's change. data.value is assigned directly, which LiveData allows only on the main
     * thread.
     */
    @Synchronized
    fun dispatchBroadcast(data: MutableLiveData<MaixuInfoV2Res>, broadCast: MaixuBroadcast) {
        // With no value yet there is no base to edit, so the broadcast is dropped, as is one whose
        // event is null.
        val current = data.value ?: return
        broadCast.event?.let {
            val dispatchInfo = when (it) {
                is DisableQueue -> applyMicDisable(current, it)
                is DoubleTimeQueue -> applyMicSpeaker(current, it)
                is JoinQueueRes -> applyMicJoin(current, it)
                is KickAllQueue -> applyMicClear(current)
                is KickOffQueue -> applyMicKick(current, it)
                is LeaveQueue -> applyMicLeave(current, it)
                is MoveQueue -> applyMicSwap(current, it)
                is MuteQueue -> applyMicMuteUpdate(current, it)
                is TurnQueue -> applyMicRingTime(current, it)
                is AddChorus -> applyUnknownEvent(it)
                is RemoveChorus -> handleVoiceMultiMicFail(it)
                is InviteChorusAccept -> handleVoiceMultiMicSuccess(it)
                is SetTopFirstQueue -> applyMicMoveToHead(current, it)
                is SetTopFirstQueueTime -> applyMicTimeUpdate(current, it)
                is TopQueue -> applyMicPriority(current, it)
                is TuoRenQueue -> applyMicDrag(current, it)
                is TimeOutQueue -> applyMicRemoveUid(current, it)
                else -> null
            }
            // Only non-null results are published. AddChorus, the chorus result handlers and
            // unmatched event types all yield null.
            if (dispatchInfo != null) {
                data.value = dispatchInfo
                return
            }
        }
    }

    /**
     * InviteChorus raises onReceiveMultiMicInvite with its micFirst uid. InviteChorusRefuse, any
     * other event and a null event do nothing.
     */
    fun handleUnicast(unicast: MaixuUnicast) {
        unicast.event?.let {
            when (it) {
                is InviteChorus -> NotificationCenter.getObserver(IChannelMicNotify::class.java).onReceiveMultiMicInvite(it.micFirst)
                is InviteChorusRefuse -> { }
                else -> { }
            }
        }
    }

    /**
     * 清空麦上队列
     */
    private fun applyMicClear(info: MaixuInfoV2Res): MaixuInfoV2Res {
        // Empties the queue and passes count 0 explicitly, so the cleared state does not inherit
        // the local elapsed time.
        return info.copyMaixuInfo(queueinfo = info.queueinfo.copyChannelQueueMar(
                count = 0,
                userlist = ArrayList()
        ))
    }


    /**
     * 麦上拖人
     */
    private fun applyMicDrag(info: MaixuInfoV2Res, event: TuoRenQueue): MaixuInfoV2Res {
        // Observers receive the core's MicInfo as it stands before this drag reaches the LiveData.
        // The dragged uid is then appended at the end, even if it is already queued.
        NotificationCenter.getObserver(IChannelMicNotify::class.java).onMicDrag(event.uid,event.admin,ChannelMicCore.core.getMicInfo())
        val list = ArrayList<Long>()
        list.addAll(info.queueinfo.userlist)
        list.add(event.uid)
        return info.copyMaixuInfo(queueinfo = info.queueinfo.copyChannelQueueMar(
                userlist = list
        ))
    }

    /**
     * 麦上倒计时
     */
    private fun applyMicRingTime(info: MaixuInfoV2Res, event: TurnQueue): MaixuInfoV2Res {
        // Starts a new turn: ring and validring both take the event time and count restarts at 0.
        // For example, time 60 gives a fresh 60-second countdown.
        return info.copyMaixuInfo(queueinfo = info.queueinfo.copyChannelQueueMar(
                ring = event.time,
                count = 0,
                validring = event.time
        ))
    }

    /**
     * 开启或者关闭队列
     */
    private fun applyMicDisable(info: MaixuInfoV2Res, event: DisableQueue): MaixuInfoV2Res {
        // Observers hear of the change before the copy is returned; only the disable flag changes
        // in the state.
        NotificationCenter.getObserver(IChannelMicNotify::class.java).onMicDisable(event.disable,event.uid)
        return info.copyMaixuInfo(queueinfo = info.queueinfo.copyChannelQueueMar(
            disable = event.disable,
        ))
    }

    /**
     * 麦上说话显示
     */
    private fun applyMicSpeaker(info: MaixuInfoV2Res, event: DoubleTimeQueue): MaixuInfoV2Res {
        // Replaces validring with the event time and restarts count at 0, leaving ring as it was.
        return info.copyMaixuInfo(queueinfo = info.queueinfo.copyChannelQueueMar(
            count = 0,
            validring = event.time,
        ))
    }


    /**
     * 麦上加人
     */
    private fun applyMicJoin(info: MaixuInfoV2Res, event: JoinQueueRes): MaixuInfoV2Res {
        // Appends the event uids in order, without removing any that are already present.
        val list = info.queueinfo.userlist.copyList()
        list.addAll(event.uids)
        return info.copyMaixuInfo(queueinfo = info.queueinfo.copyChannelQueueMar(
            userlist = list
        ))
    }

    /**
     * Removes only the first occurrence of the uid. An absent uid leaves the list as it is, but
     * count is still refreshed from the local mic time.
     */
    private fun applyMicKick(info: MaixuInfoV2Res, event: KickOffQueue): MaixuInfoV2Res {
        val list = ArrayList<Long>()
        list.addAll(info.queueinfo.userlist)
        if (list.contains(event.uid)){
            list.remove(event.uid)
        }
        return info.copyMaixuInfo(queueinfo = info.queueinfo.copyChannelQueueMar(
            userlist = list
        ))
    }

    /**
     * Unlike the kick path, filter drops every occurrence of the uid.
     */
    private fun applyMicLeave(info: MaixuInfoV2Res, event: LeaveQueue): MaixuInfoV2Res {

        return info.copyMaixuInfo(queueinfo = info.queueinfo.copyChannelQueueMar(
                userlist = info.queueinfo.userlist.filter { it != event.uid }.toMutableList(),
        ))
    }

    /**
     * Moves the uid one slot down or up by swapping it with its neighbour.
     */
    private fun applyMicSwap(info: MaixuInfoV2Res, event: MoveQueue): MaixuInfoV2Res {
        val list = ArrayList<Long>()
        list.addAll(info.queueinfo.userlist)
        val indexOf = list.indexOf(event.uid)
        // Moving down needs a next slot: [a, b, c] with b down gives [a, c, b]. The last uid or a
        // missing uid stays put.
        if (event.down && indexOf >= 0 && info.queueinfo.userlist.size > indexOf + 1) {
            list[indexOf] = list[indexOf + 1]
            list[indexOf + 1] = event.uid
        } else if (!event.down && indexOf > 0) {
            list[indexOf] = list[indexOf - 1]
            list[indexOf -1] = event.uid
        }

        return info.copyMaixuInfo(queueinfo = info.queueinfo.copyChannelQueueMar(
            userlist = list
        ))
    }

    /**
     * Only mute changes. While isMute is true, MicInfo.remainingTime stops counting down.
     */
    private fun applyMicMuteUpdate(info: MaixuInfoV2Res, event: MuteQueue): MaixuInfoV2Res {
        return info.copyMaixuInfo(queueinfo = info.queueinfo.copyChannelQueueMar(
                mute = event.mute,
        ))
    }

    /**
     * Puts the uid at the head with a new countdown. Any earlier entry is removed, the uid is
     * inserted at 0, ring and validring become the event time, and count restarts at 0. For
     * example, [a, b, c] with c gives [c, a, b].
     */
    private fun applyMicMoveToHead(info: MaixuInfoV2Res, event: SetTopFirstQueue): MaixuInfoV2Res {
        val list = ArrayList<Long>()
        list.addAll(info.queueinfo.userlist)
        if (list.contains(event.uid)){
            list.remove(event.uid)
        }
        list.add(0,event.uid)

        return info.copyMaixuInfo(queueinfo = info.queueinfo.copyChannelQueueMar(
                ring = event.time,
                count = 0,
                validring = event.time,
            userlist = list
        ))
    }

    /**
     * Resets only the countdown: validring takes the event time and count returns to 0, while ring
     * and the order stay as they were.
     */
    private fun applyMicTimeUpdate(info: MaixuInfoV2Res, event: SetTopFirstQueueTime): MaixuInfoV2Res {
        return info.copyMaixuInfo(queueinfo = info.queueinfo.copyChannelQueueMar(
                count = 0,
                validring = event.time,
        ))
    }

    /**
     * Same removal as applyMicKick, first occurrence only, applied for a TimeOutQueue event.
     */
    private fun applyMicRemoveUid(info: MaixuInfoV2Res, event: TimeOutQueue): MaixuInfoV2Res {
        val list = ArrayList<Long>()
        list.addAll(info.queueinfo.userlist)
        if (list.contains(event.uid)){
            list.remove(event.uid)
        }
        return info.copyMaixuInfo(queueinfo = info.queueinfo.copyChannelQueueMar(
                userlist = list
        ))
    }

    /**
     * Places the uid in slot 1, right behind the head. With fewer than 2 entries the list is left
     * unchanged.
     */
    private fun applyMicPriority(info: MaixuInfoV2Res, event: TopQueue): MaixuInfoV2Res {
        var resetTime = false
        val list = ArrayList<Long>()
        list.addAll(info.queueinfo.userlist)
        if (list.size >= 2) {
            if (list.contains(event.uid)){
                // If the uid was the head, removing it makes the next uid the head, so the
                // countdown must restart. For example, [a, b, c] with a gives [b, a, c] and count
                // 0.
                resetTime = list[0] == event.uid
                list.remove(event.uid)
            }
            // The uid is inserted even if it was not queued. For example, [a, b, c] with c gives
            // [a, c, b], and the head keeps its count.
            list.add(1, event.uid)
        }

        return info.copyMaixuInfo(queueinfo = info.queueinfo.copyChannelQueueMar(
                count = if (resetTime) {
                    0
                } else {
                    info.queueinfo.count
                },
                userlist = list
        ))
    }


    /**
     * AddChorus has no effect on queue state; returning null keeps the LiveData value.
     */
    private fun applyUnknownEvent(event: AddChorus): MaixuInfoV2Res? {
        return null
    }


    /**
     * Reports success for the invitee without changing the queue state.
     */
    private fun handleVoiceMultiMicSuccess(event: InviteChorusAccept): MaixuInfoV2Res? {
        NotificationCenter.getObserver(IChannelMicNotify::class.java).onVoiceMultiMicResult(event.invitee, true)
        return null
    }

    /**
     * RemoveChorus is reported as a failed result for the invitee, with no state change.
     */
    private fun handleVoiceMultiMicFail(event: RemoveChorus): MaixuInfoV2Res? {
        NotificationCenter.getObserver(IChannelMicNotify::class.java).onVoiceMultiMicResult(event.invitee, false)
        return null
    }


}
