package com.cynelix.core.im.athena

import com.cynelix.core.im.nofity.IHummerChatNotify
import com.syroren.im.model.chat.Message
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.controller.RefreshCallback

/**
 * Hands each batch of received IM messages to IHummerChatNotify. The refresher empties its list
 * after this call, so a copy is passed on.
 */
internal class ChatMessageRefreshCallback : RefreshCallback<Message> {
    override fun notifyRefresh(messageList: List<Message>) {
        NotificationCenter.getObserver(IHummerChatNotify::class.java).onReceiveChatMsgRes(ArrayList(messageList))
    }
}
