/*
 * Converts an IM chat Message with Text content into a ChannelMessage. It reads the sender id and
 * the nickname from the message's kvExtra map under the keys moonTid and moonNickname.
 */
package com.cynelix.core.im.athena

import com.syroren.im.model.chat.Message
import com.syroren.im.model.chat.contents.Text
import com.syroren.im.model.id.User
import com.cynelix.core.channel.ChannelMessage
import com.yy.common.util.NumberParser

object SessOnTextConverter {


    fun toSessOnText(message: Message): ChannelMessage? {
        // Any content other than Text yields null, so callers must handle a missing result.
        if (message.content !is Text) {
            return null
        }
        val channelMessage = ChannelMessage()

        val moonTid = message!!.kvExtra?.get("moonTid") ?: ""
        // An absent moonTid becomes an empty string before it is parsed as an Int and widened to
        // Long.
        channelMessage.senderUid = NumberParser.parseIntOrZero(moonTid).toLong()
        channelMessage.timestamp = (message!!.sender as? User)?.id ?: 0L
        channelMessage.senderName = message!!.kvExtra?.get("moonNickname") ?: ""
        channelMessage.content = (message.content as? Text)?.text
        channelMessage.msgSeq = message.timestamp
        return channelMessage
    }
}
