package com.cynelix.core.im.athena

import com.cynelix.core.channel.ChannelMessage
import com.cynelix.core.user.bean.UserInfo
import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

/**
 * Puts the sender's nickname on an own chat message, shows it at once (the room's echo of it is
 * dropped by the own-uid rule) and sends its text to the chat room.
 */
internal class NicknameUpdater(private val message: ChannelMessage) : Consumer<UserInfo> {
    override fun accept(userInfo: UserInfo) {
        message.senderName = userInfo.nickName
        AthenaEventHandler.handleRoomMessage(message, false)
        SendMessageConsumer(message.content).sendMessage(userInfo)
    }
}

/**
 * Without the own user info the message goes out under the default name.
 */
internal class DefaultNicknameFallback(private val message: ChannelMessage) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        LogHelper.logVerbose(AthenaEventHandler.TAG, "sendTextChatMessage no user info: $t")
        NicknameUpdater(message).accept(UserInfo().apply { nickName = "一件用户" })
    }
}
