package com.cynelix.core.channel.lunmai

/**
 * Obtained through LunmaiCore.getApi(), which always returns the single instance.
 */
interface ILunmaiCoreApi {
    /**
     * 发送开始轮麦请求
     * @param tsid 频道id
     * @param subsid 子频道id
     */
    fun requestStartLunmai(tsid: Long, subsid: Long)

    /**
     * 是否是轮麦频道
     */
    fun isLunMaiChannel(topSid: Long, subSid: Long): Boolean
}
