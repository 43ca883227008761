/*
 * Listens to one-to-one chat traffic. Incoming messages are logged and queued in a BatchRefresher
 * whose callback is ChatMessageRefreshCallback. Send-state changes become IHummerChatNotify
 * callbacks: Init reports a number read from the message's kvExtra, Archived reports success, and
 * Failed reports the error code and description.
 */
package com.cynelix.core.im.athena

import com.syroren.im.model.chat.Message
import com.syroren.im.model.chat.states.Archived
import com.syroren.im.model.chat.states.Failed
import com.syroren.im.model.chat.states.Init
import com.cynelix.core.im.nofity.IHummerChatNotify
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.NumberParser
import com.yy.common.util.controller.BatchRefresher
import tv.athena.live.hmr.chatroom.AthMessageListener

class ChatMessageListener(private val eventHandler: AthenaCore) : AthMessageListener {
    /**
     * Received messages are collected here rather than notified one by one. The refresher is built
     * with AthenaCore.handler().
     */
    private val messageBuffer: BatchRefresher<Message> = BatchRefresher<Message>(1000, AthenaCore.handler())
        .apply {
            setCallback(ChatMessageRefreshCallback())
        }

    override fun onMessageReceived(message: Message?) {
        // Null messages are ignored.
        message?.run {
            LogHelper.logVerbose("HummerCore", "onChatMessageReceived $this $timestamp $state $content $kvExtra $pushContent $appExtra")
            messageBuffer.add(this)
        }
    }

    override fun onMessageSent(message: Message?) {
        message?.run {
            LogHelper.logVerbose("HummerCore", "onChatMessageSent $this $timestamp $state $content $kvExtra $appExtra")
            // States other than Init, Archived and Failed produce no notification.
            when(val state = state) {
                is Init -> {
                    // kvExtra is read under the key AthenaCore.uidKey derives from the sender's
                    // id. A missing or unparsable value gives 0 through parseLongOrZero.
                    val uid = AthenaCore.uidKey(sender.id)
                    val result = NumberParser.parseLongOrZero(kvExtra[uid])
                    NotificationCenter
                            .getObserver(IHummerChatNotify::class.java)
                            .onSendChatMsgInit(result, uuid)
                }

                is Archived -> {
                    // Success is reported with error code 0 and an empty message.
                    NotificationCenter
                            .getObserver(IHummerChatNotify::class.java)
                            .onSendChatMsgRes(uuid, timestamp, true, 0, "")
                }

                is Failed -> {
                    LogHelper.logVerbose("HummerCore", "onChatMessageSent failed, ${state.error.code} ${state.error.desc} ${state.error.extraInfo}")
                    NotificationCenter
                            .getObserver(IHummerChatNotify::class.java)
                            .onSendChatMsgRes(uuid, timestamp, false, state.error.code, state.error.desc)
                }
            }
        }
    }
}
