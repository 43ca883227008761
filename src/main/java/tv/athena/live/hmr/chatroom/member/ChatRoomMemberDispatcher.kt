/*
 * Relays member notifications from the HMR chat room service to the registered
 * AthChatRoomMemberListener instances. register adds this object to the ChatRoomService as a
 * member listener and unregister removes it; the overrides are called only while it is registered.
 * The leave and mute callbacks, and the kick callback that takes KickOff, log first. They then
 * build an event that holds user ids rather than User objects and pass it to each listener. The
 * offline callback only reports and logs. The other kick callback only logs, and the remaining
 * callbacks do nothing.
 */
package tv.athena.live.hmr.chatroom.member

import com.syroren.im.HMR
import com.syroren.im.chatroom.ChatRoomService
import com.syroren.im.chatroom.model.kick.KickOutType
import com.syroren.im.model.id.ChatRoom
import com.syroren.im.model.id.User
import com.syroren.im.model.kick.KickOff

import java.util.concurrent.CopyOnWriteArraySet

import tv.athena.live.hmr.base.inject.HmrServices
import tv.athena.live.hmr.model.MemberLeavedEvent
import tv.athena.live.hmr.model.UserKickedEvent
import tv.athena.live.hmr.model.UserMutedEvent
import tv.athena.live.hmr.stats.StatsReporter

open class ChatRoomMemberDispatcher : ChatRoomService.MemberListener {
    /**
     * A public copy-on-write set: listeners can be added or removed while a dispatch loop runs,
     * and adding the same listener twice keeps one entry.
     */
    val listeners = CopyOnWriteArraySet<AthChatRoomMemberListener>()

    private val logTag = "acrmd"

    /**
     * No events reach the listeners until this has been called.
     */
    fun register() {
        HMR.getService(ChatRoomService::class.java).addMemberListener(this)
    }

    fun unregister() {
        HMR.getService(ChatRoomService::class.java).removeMemberListener(this)
    }

    override fun onChatRoomMemberOffline(chatRoom: ChatRoom) {
        // Offline only produces a stats report and a log line; listeners are not notified.
        StatsReporter.reportApiCall("chatRoomOffline", 0L, -1, "")
        HmrServices.logger.i(logTag, "[onChatRoomMemberOffline] chatRoom:${chatRoom.id}")
    }

    override fun onMemberLeaved(
        chatRoom: ChatRoom,
        members: MutableList<User>,
        type: Int,
        reason: String
    ) {
        HmrServices.logger.i(logTag, "[onMemberLeaved] type:${type},reason:${reason}")
        listeners.forEach {
            // A new event is built for each listener. For example, if users 5 and 9 leave room
            // 100, the event holds roomId 100 and members [5, 9], plus the raw type and reason.
            it.onMemberLeaved(MemberLeavedEvent(chatRoom.id, members.map { user -> user.id }, type, reason))
        }
    }

    /**
     * Kicks that arrive through this overload are logged but not forwarded.
     */
    override fun onUserKicked(chatRoom: ChatRoom, operator: User, type: KickOutType, infos: MutableMap<String, String>) {
        HmrServices.logger.i(logTag, "[onUserKicked] infos:${infos}")
    }

    override fun onMemberUnmuted(
        chatRoom: ChatRoom,
        operator: User,
        members: Set<User>,
        reason: String?
    ) {
        HmrServices.logger.i(logTag, "[onMemberUnmuted] chatRoom:${chatRoom},operator:${operator},reason:${reason}")
        listeners.forEach {
            // The member set becomes a list of ids in the set's iteration order; the reason may be
            // null.
            it.onUserUnmuted(UserMutedEvent(operator.id, chatRoom.id, members.map { member -> member.id }.toMutableList(), reason))
        }
    }

    override fun onMemberMuted(chatRoom: ChatRoom, operator: User, members: Set<User>, reason: String?) {
        HmrServices.logger.i(logTag, "[onMemberMuted] chatRoom:${chatRoom},operator:${operator},reason:${reason}")
        listeners.forEach {
            it.onUserMuted(UserMutedEvent(operator.id, chatRoom.id, members.map { member -> member.id }.toMutableList(), reason))
        }
    }

    /**
     * This callback and the later join, count, role and user-info callbacks have empty bodies, so
     * a subclass must override them to react.
     */
    override fun onChatRoomMemberLeave(chatRoom: ChatRoom, members: MutableList<User>) {
    }

    override fun onMemberCountChanged(chatRoom: ChatRoom, count: Int) {
    }

    override fun onMemberJoined(chatRoom: ChatRoom, members: MutableList<User>) {
    }

    override fun onMemberKicked(
        chatRoom: ChatRoom,
        admin: User,
        member: MutableList<User>,
        kickOff: KickOff
    ) {
        HmrServices.logger.i("IAthChatRoom", "[onMemberKicked] uid:${admin.id},roomId:${chatRoom.id},reason:${kickOff.reason}")
        listeners.forEach {
            // The kick type comes from the KickOff enum's type value, and the admin is reported as
            // the operator.
            it.onMemberKicked(
                UserKickedEvent(
                    kickOff.kickOffEnum.type,
                    admin.id, chatRoom.id, member.map { member -> member.id }.toMutableList(),
                    kickOff.reason
                )
            )
        }
    }

    /**
     * This string-reason overload has an empty body, so only the KickOff overload reaches
     * listeners.
     */
    override fun onMemberKicked(
        chatRoom: ChatRoom,
        admin: User,
        member: MutableList<User>,
        reason: String
    ) {
    }

    override fun onRoleAdded(chatRoom: ChatRoom, role: String, admin: User, fellow: User) {
    }

    override fun onRoleRemoved(chatRoom: ChatRoom, role: String, admin: User, fellow: User) {
    }

    override fun onUserInfoAddedOrUpdated(
        chatRoom: ChatRoom,
        user: User,
        infoMap: Map<String, String>
    ) {
    }

    override fun onUserInfoDeleted(
        chatRoom: ChatRoom,
        user: User,
        infoMap: Map<String, String>
    ) {
    }

    override fun onUserInfoSet(chatRoom: ChatRoom, user: User, infoMap: Map<String, String>) {
    }

    override fun onUserRoleDeleted(chatRoom: ChatRoom, role: String, user: User, operator: User) {
    }

    override fun onUserRoleSet(chatRoom: ChatRoom, role: String, user: User, operator: User) {
    }
}
