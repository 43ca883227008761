/*
 * Passes a message through only when it was sent to a chat room whose id equals the room id given
 * at construction; any other message becomes null, which drops it.
 */
package tv.athena.live.hmr.chatroom

import com.syroren.im.model.chat.Message
import com.syroren.im.model.id.ChatRoom

import tv.athena.live.hmr.base.filter.MessageFilter

class RoomMessageFilter(private val roomId: Long) : MessageFilter {
    override fun filtrate(message: Message): Message? {
        return if (isRoomMessage(message)) message else null
    }

    private fun isRoomMessage(message: Message): Boolean {
        // The type check runs first, so the cast cannot fail for receivers that are not chat
        // rooms.
        return message.receiver is ChatRoom && (message.receiver as ChatRoom).id == roomId
    }
}
