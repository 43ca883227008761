package com.cynelix.core.channel.bean.broadcast

/**
 * 用户进入当前频道静默广播
 */
data class UserEnterBroadCast (
        val uids :List<Long>
)
