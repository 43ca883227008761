package com.cynelix.core.channel.bean.broadcast

/**
 * 用户退出当前频道静默广播
 */
data class UserLeaveBroadCast(
        val uids :List<Long>
)
