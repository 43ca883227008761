/*
 * Sends a text message to the chat room once a UserInfo arrives from an RxJava stream, using that
 * user's nick name as part of the message.
 */
package com.cynelix.core.im.athena

import com.cynelix.core.auth.InternationalAuthCore
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.user.bean.UserInfo
import com.yy.common.mLog.LogHelper
import com.yy.common.util.launchIn
import io.reactivex.functions.Consumer

internal class SendMessageConsumer(private val uid: String) : Consumer<UserInfo> {

    override fun accept(t: UserInfo) {
        sendMessage(t)
    }

    fun sendMessage(userInfo: UserInfo) {
        // The AthenaCore uid is updated synchronously, before the asynchronous send starts.
        AthenaCore.updateUid(uid)
        launchIn {
            AthenaCore.getChatRoom()?.run {
                // The extras carry the logged-in uid under HummerUdbAppId, plus the current
                // channel id. If the chat room is null, nothing is sent.
                sendTextMessage(uid, mapOf("HummerUdbAppId" to InternationalAuthCore.getInstance().uid.toString()),
                        ChannelCore.getInstance().currentChannelInfo.channelId.toString(), userInfo.nickName, null,
                        mapOf(1 to "0".toByteArray()))?.let {
                    // The send result is only logged, and only when it is non-null.
                    LogHelper.logVerbose("HummerCore", "sendMessage result:${it}")
                }
            }
        }
    }
}
