package tv.athena.live.hmr.model.result

import com.syroren.im.model.Chat
import tv.athena.live.hmr.chat.ChatMessageImpl
import tv.athena.live.hmr.chat.IAthChatMessage

/**
 * 发送消息结果
 * Result of sending message to chatroom
 */
sealed class ChatMessageResult {

    /**
     * 返回成功消息
     * @param chat HUMMER返回的消息体 Message from hummer
     */
    data class Success(val chat: Chat) : ChatMessageResult() {
        /**
         * Built once on first read of chatMessage, so every read returns the same wrapper. It sits
         * outside the constructor, so the data class equals/hashCode/copy use only chat.
         */
        private val chatMessageLazy by lazy {
            ChatMessageImpl(chat)
        }

        /**
         * 对接口[IAthChatMessage]的实现，方便上层调用
         * 详细定义参考[ChatMessageImpl]
         */
        val chatMessage: IAthChatMessage
            get() = chatMessageLazy
    }

    /**
     * 发送消息失败，返回得失败信息
     * @param errorCode 错误码
     * @param errorMessage 错误消息
     * @param throwable 错误异常
     */
    class Error(val errorCode: Int = -1, val errorMessage: String = "", val throwable: Throwable? = null) : ChatMessageResult()
}
