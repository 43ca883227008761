/*
 * Observer interface for chat events: a batch of messages from the server, the outcome of a send
 * reported by uuid with a code and description, and the seqId and uuid given when a send begins.
 */
package com.cynelix.core.im.nofity

import com.syroren.im.model.chat.Message
import com.cynelix.core.base.INotify
import com.yy.onepiece.annotation.Observer

@Observer
interface IHummerChatNotify: INotify {

    /**
     * 服务器下发消息
     */
    fun onReceiveChatMsgRes(messageList: List<Message>)

    /**
     * 发送消息回调
     */
    fun onSendChatMsgRes(
            uuid: String, timestamp: Long, success: Boolean, code: Int, desc: String)

    /**
     * 发送消息初始化回调
     */
    fun onSendChatMsgInit(seqId: Long, uuid: String)
}
