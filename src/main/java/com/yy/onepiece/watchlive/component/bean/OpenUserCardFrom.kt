/*
 * A serializable enum naming where a user card was opened from, with one value.
 */
package com.yy.onepiece.watchlive.component.bean

import java.io.Serializable

enum class OpenUserCardFrom : Serializable{
    /**
     * 从直播间聊天消息中打开用户名片
     */
    FROM_CHAT_MESSGAE_VOICE_TRANSLATE,
}
