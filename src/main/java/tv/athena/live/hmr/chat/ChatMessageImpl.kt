/*
 * Binds one Chat to the chat services so callers can suspend on message operations instead of
 * handling callbacks. Each suspending method records the current time and submits the request with
 * a callback for that operation, which holds the time and the coroutine continuation. The method
 * then suspends until that callback resumes it with a Result. Listener registration passes
 * straight through with the chat attached.
 */
package tv.athena.live.hmr.chat

import com.syroren.im.model.Chat
import com.syroren.im.model.chat.Message
import com.syroren.im.model.chat.store.FetchingClauses
import com.syroren.im.model.chat.store.RemovingClauses
import com.syroren.im.service.ChatStoreService
import kotlinx.coroutines.suspendCancellableCoroutine
import tv.athena.live.base.Result
import tv.athena.live.hmr.base.inject.HmrServices
import java.util.Date

class ChatMessageImpl(val chat: Chat) : IAthChatMessage {

    override suspend fun sendMessage(message: Message): Result<Unit> =
        suspendCancellableCoroutine { continuation ->
            val startTime = Date().time
            HmrServices.chatService.send(message, SendMessageCallback(startTime, continuation))
        }

    override suspend fun addOrUpdateMessage(message: Message): Result<Unit> =
        suspendCancellableCoroutine { continuation ->
            val startTime = Date().time
            HmrServices.chatStoreService.addOrUpdateMessage(
                chat,
                message,
                AddOrUpdateCallback(startTime, continuation)
            )
        }

    override suspend fun listMessages(clauses: FetchingClauses): Result<List<Message>> =
        suspendCancellableCoroutine { continuation ->
            val startTime = Date().time
            HmrServices.chatStoreService.fetchMessages(
                chat,
                clauses,
                ListMessagesCallback(startTime, continuation)
            )
        }

    override suspend fun removeMessages(clauses: RemovingClauses): Result<Unit> =
        suspendCancellableCoroutine { continuation ->
            val startTime = Date().time
            HmrServices.chatStoreService.removeMessages(
                chat,
                clauses,
                RemoveMessagesCallback(startTime, continuation)
            )
        }

    override fun addMessageListener(listener: ChatStoreService.MessageListener) {
        // Registration is made with the bound chat as well as the listener, so
        // removeMessageListener sends the same pair to undo it.
        HmrServices.chatStoreService.addMessageListener(chat, listener)
    }

    override fun removeMessageListener(listener: ChatStoreService.MessageListener) {
        HmrServices.chatStoreService.removeMessageListener(chat, listener)
    }

    override suspend fun resetUnread(): Result<Unit> {
        // Logs the unread count before the reset; ResetUnreadCallback logs it again on success, so
        // the two lines show the change.
        HmrServices.logger.i("IAthChat", "resetUnread unreadCount = ${chat.unreadNum}")
        return suspendCancellableCoroutine { continuation ->
            val startTime = Date().time
            HmrServices.chatStoreService.resetUnread(
                chat,
                ResetUnreadCallback(startTime, continuation, this)
            )
        }
    }
}
