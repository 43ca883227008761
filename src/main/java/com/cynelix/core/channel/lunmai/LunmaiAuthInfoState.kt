package com.cynelix.core.channel.lunmai

/**
 * 轮麦授权状态
 */
enum class LunmaiAuthInfoState {
    /**
     * 没有开始发
     */
    STATE_UNSEND,
    /**
     * 正在发
     */
    STATE_SENDING,
    /**
     * 发送超时
     */
    STATE_TIME_OUT,
    /**
     * 已经收到结果
     */
    STATE_RECEIVED
}
