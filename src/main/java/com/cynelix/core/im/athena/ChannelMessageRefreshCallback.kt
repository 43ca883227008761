/*
 * Receives batches of channel messages and forwards each one, in list order, to the
 * IChannelMessageClient observer's updateCurrentChannelMessage.
 */
package com.cynelix.core.im.athena

import com.cynelix.core.channel.ChannelMessage
import com.cynelix.core.channel.client.IChannelMessageClient
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.controller.RefreshCallback

internal object ChannelMessageRefreshCallback : RefreshCallback<ChannelMessage> {

    override fun notifyRefresh(messageList: List<ChannelMessage>) {
        // An empty list notifies nothing.
        for (message in messageList) {
            NotificationCenter.getObserver(IChannelMessageClient::class.java).updateCurrentChannelMessage(message)
        }
    }
}
