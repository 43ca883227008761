/*
 * Maps channel chat data into online-user beans and compares dotted version strings.
 * toRecentOnlineUser parses a ChannelMessage and marks the user as the main anchor when the parsed
 * id matches the current channel's anchor uid.
 */
package com.yy.onepiece.watchlive.component.logic

import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.ChannelMessage
import com.yy.common.util.NumberParser
import com.yy.common.util.toLongOrZero
import com.yy.onepiece.watchlive.bean.RecentOnlineUserBean
import com.yy.onepiece.watchlive.component.chatmessage.ChannelChatMessageParser

class OnlineUserMapper {

    companion object {
        fun compareVersions(ver1: String, ver2: String): Int {
            // The parts are compared as numbers, not as text: for "1.2.10" against "1.2.9", index
            // 2 compares 10 with 9, so the result is 1.
            val version1Array = ver1.split(".").map { NumberParser.safeParseInt(it) }
            val version2Array = ver2.split(".").map { NumberParser.safeParseInt(it) }
            if (version1Array.size == version2Array.size) {
                for (i in version1Array.indices) {
                    if (version1Array[i] > version2Array[i]) return 1
                    if (version1Array[i] < version2Array[i]) return -1
                }
            }
            return 0
        }

        @JvmStatic
        fun toRecentOnlineUser(recentChats: ChannelMessage): RecentOnlineUserBean =
            ChannelChatMessageParser
                .parseOnePieceChannelMessage(recentChats)
                .run {
                    // A null or blank bigFanSellerId is never treated as the main anchor.
                    val isMainAnchor = !bigFanSellerId.isNullOrBlank() &&
                            bigFanSellerId.toLongOrZero() == ChannelCore.getInstance().currentChannelAnchorUid
                    RecentOnlineUserBean(userId, isMainAnchor)
                }
    }
}
