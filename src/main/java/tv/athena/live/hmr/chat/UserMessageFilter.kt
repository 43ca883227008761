/*
 * Returns the message unchanged when its receiver is a User, otherwise null; AthIMChatImpl pairs
 * it with each registered message listener.
 */
package tv.athena.live.hmr.chat

import com.syroren.im.model.chat.Message
import com.syroren.im.model.id.User
import tv.athena.live.hmr.base.filter.MessageFilter

class UserMessageFilter : MessageFilter {

    /**
     * Return user message or null
     */
    override fun filtrate(message: Message): Message? = if (message.receiver !is User) {
        null
    } else {
        message
    }
}
