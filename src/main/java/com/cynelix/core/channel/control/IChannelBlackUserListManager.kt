package com.cynelix.core.channel.control

/**
 * Methods return nothing, so any outcome must arrive through separate callbacks.
 */
interface IChannelBlackUserListManager {
    /**
     * 加人拉黑
     * @param uid
     */
    fun addUserToBlackList(uid: Long)

    /**
     * 解除拉黑
     * @param uid
     */
    fun delUserFromBlackList(uid: Long)

    /**
     * 分页查询频道被拉黑列表
     * @param pageNum 页码
     * @param pageSize 请求大小
     */
    fun queryChannelUserBlackList(pageNum: Int, pageSize: Int)

    /**
     * 查询某人是否被拉黑
     * @param uid
     */
    fun isUserInChannelBlackList(uid: Long)
}
