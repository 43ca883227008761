package tv.athena.live.hmr.chatroom

import com.syroren.im.model.chat.Message

/**
 * Both callbacks receive a nullable Message, so implementations must handle null.
 */
interface AthMessageListener {

    /**
     * 消息发送成功的回调
     *
     * @param message   消息
     */
    fun onMessageSent(message: Message?)

    /**
     * 消息接收的回调
     *
     * @param message   消息
     */
    fun onMessageReceived(message: Message?)
}
