/*
 * Defines the callbacks that receive member events, which ChatRoomMemberDispatcher builds from
 * chat room service notifications.
 */
package tv.athena.live.hmr.chatroom.member

import tv.athena.live.hmr.model.MemberLeavedEvent
import tv.athena.live.hmr.model.UserKickedEvent
import tv.athena.live.hmr.model.UserMutedEvent

interface AthChatRoomMemberListener {
    fun onMemberLeaved(event: MemberLeavedEvent)
    fun onMemberKicked(event: UserKickedEvent)

    fun onUserMuted(event: UserMutedEvent)
    /**
     * Unmute reuses UserMutedEvent, so both callbacks receive the same data shape.
     */
    fun onUserUnmuted(event: UserMutedEvent)
}
