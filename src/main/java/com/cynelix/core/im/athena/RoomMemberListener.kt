/*
 * Reacts to chat room membership events for the logged-in user. A leave of type 1 that includes
 * the current uid clears the Athena channel uid and resyncs channel info while the user is still
 * in the channel. A kick that includes the uid makes ChannelCore kick the user off. Mute and
 * unmute events are only logged.
 */
package com.cynelix.core.im.athena

import com.cynelix.core.auth.InternationalAuthCore
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.ChannelState
import com.cynelix.core.channel.athlive.KickOffReason
import com.yy.common.mLog.LogHelper
import tv.athena.live.hmr.chatroom.member.AthChatRoomMemberListener
import tv.athena.live.hmr.model.MemberLeavedEvent
import tv.athena.live.hmr.model.UserKickedEvent
import tv.athena.live.hmr.model.UserMutedEvent

internal class RoomMemberListener : AthChatRoomMemberListener {
    /**
     * 频道成员离开
     * [MemberLeavedEvent] 频道离开成员时间通知对象
     */
    override fun onMemberLeaved(event: MemberLeavedEvent) {
        LogHelper.logVerbose("HummerCore", "onChatRoomLeave ${event.members}")
        // Leaves of any other type, or leaves without the current uid, are ignored.
        if (event.type == 1 &&
                event.members.contains(InternationalAuthCore.getInstance().uid)) {
            // The uid is reset to 0L first, so the sync below runs with it cleared.
            AthenaCore.setChannelUid(0L)
            // The resync happens only while ChannelCore still reports In_Channel.
            if(ChannelCore.getInstance().channelState == ChannelState.In_Channel) {
                AthenaCore.syncChannelInfo(ChannelCore.getInstance().channelInfo)
            }
        }
    }

    /**
     * 用户被踢出频道
     * [UserKickedEvent] 用户被踢出频道通知对象
     */
    override fun onMemberKicked(event: UserKickedEvent) {
        LogHelper.logVerbose("HummerCore", "onMemberKicked $event")
        // memberUids may be null. The == true comparison treats null as not containing the uid.
        if (event.memberUids?.contains(InternationalAuthCore.getInstance().uid) == true) {
            // A null kickType becomes -1, which is passed both as the type and to getReasonByCode.
            val kickType = event.kickType ?: -1
            ChannelCore.getInstance().kickoff(kickType, KickOffReason.getReasonByCode(kickType))
        }
    }

    /**
     * 聊天禁言事件回调
     */
    override fun onUserMuted(userMutedEvent: UserMutedEvent) {
        LogHelper.logVerbose("HummerCore", "onUserMuted $userMutedEvent")
    }

    /**
     * 聊天禁言解除事件回调
     */
    override fun onUserUnmuted(userMutedEvent: UserMutedEvent) {
        LogHelper.logVerbose("HummerCore", "onUserUnmuted $userMutedEvent")
    }

}
