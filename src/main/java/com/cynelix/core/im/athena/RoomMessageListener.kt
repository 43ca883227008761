/*
 * Handles chat room messages. Received ones are converted with SessOnTextConverter and handed to
 * AthenaCore.handleRoomMessage with true. Send results are reported to the IChannelMessageClient
 * observer as feedback tips.
 */
package com.cynelix.core.im.athena

import com.syroren.im.model.chat.Message
import com.syroren.im.model.chat.states.Archived
import com.syroren.im.model.chat.states.Failed
import com.cynelix.core.channel.client.IChannelMessageClient
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import tv.athena.live.hmr.chatroom.AthMessageListener

internal class RoomMessageListener : AthMessageListener {


    override fun onMessageReceived(message: Message?) {
        LogHelper.logVerbose("HummerCore", "onRoomMessageReceived $message")
        // A null message is not dropped here. It reaches handleRoomMessage as null.
        AthenaCore.handleRoomMessage(message?.let(SessOnTextConverter::toSessOnText), true)
    }

    override fun onMessageSent(message: Message?) {
        message?.run {
            LogHelper.logVerbose("HummerCore", "onRoomMessageSent $this $timestamp $state $content $kvExtra $appExtra")
            // Only Archived and Failed states produce feedback. Other states are ignored.
            when (val state = state) {
                is Archived -> {
                    // Success is reported as code 0 with empty text.
                    NotificationCenter
                            .getObserver(IChannelMessageClient::class.java)
                            .onCurrentChatSendMessageFeedbackTips(0, "")
                }

                is Failed -> {
                    LogHelper.logVerbose("HummerCore", "onRoomMessageSent failed, ${state.error.code} ${state.error.desc} ${state.error.extraInfo}")
                    // The raw error is mapped through SendMessageError.fromHummerError, and its
                    // code and message are what the observer receives.
                    val sendError = SendMessageError.fromHummerError(state.error)
                    NotificationCenter
                            .getObserver(IChannelMessageClient::class.java)
                            .onCurrentChatSendMessageFeedbackTips(sendError.code, sendError.message)
                }
            }
        }
    }
}
