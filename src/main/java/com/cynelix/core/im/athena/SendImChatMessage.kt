/*
 * Sends one stored ImChatMsg as a text message to its peer. It gets or creates the chat, builds
 * the Message, fills kvExtra, sets push content and sends. If the chat lookup does not return
 * Success, nothing is sent and no error is raised.
 */
package com.cynelix.core.im.athena

import com.syroren.im.model.chat.Message
import com.syroren.im.model.chat.contents.Text
import com.syroren.im.model.id.User
import com.cynelix.core.auth.InternationalAuthCore
import com.cynelix.core.db.bean.ImChatMsg
import tv.athena.live.hmr.model.result.ChatMessageResult

internal suspend fun sendImChatMessage(msg: ImChatMsg) {
    val ret = AthenaCore.imChat()?.getOrCreateChat(msg.peerUid)
    if (ret is ChatMessageResult.Success) {
        val message = Message(User(msg.peerUid), Text(msg.msgText))
        if (message.kvExtra == null) {
            message.kvExtra = mutableMapOf()
        }
        for ((key, value) in msg.extMsg) {
            // Each key is parsed to Int and written back, so "07" becomes "7". A non-numeric key
            // throws NumberFormatException.
            message.kvExtra[key.toInt().toString()] = value
        }
        message.kvExtra["HummerUdbAppId"] = InternationalAuthCore.getInstance().uid.toString()
        // Stores seqId under a key derived from the sender's uid.
        message.kvExtra[AthenaCore.hummerKey(msg.myUid)] = msg.seqId.toString()
        message.pushContent = AthenaCore.pushContent(msg)
        ret.chatMessage.sendMessage(message)
    }
}
