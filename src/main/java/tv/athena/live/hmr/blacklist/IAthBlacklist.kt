package tv.athena.live.hmr.blacklist

import tv.athena.live.base.Result

/**
 * Queries and changes suspend and return Result; adding and removing listeners does not suspend.
 */
interface IAthBlacklist {

    /**
     * 添加一个黑名单用户
     *
     * @param uid: User id.
     *
     * @return exec result.
     */
    suspend fun block(uid: Long): Result<Unit>

    /**
     * 解除一个黑名单用户
     *
     * @param uid: User id.
     *
     * @return exec result.
     */
    suspend fun unblock(uid: Long): Result<Unit>

    /**
     * 黑名单用户列表
     *
     * @return Result<List<Long>>. 返回黑名单用户 id 列表，包含当前用户拉黑过的所有 id
     */
    suspend fun list(): Result<List<Long>>

    /**
     * 是否黑名单用户
     *
     * @param uid: User id.
     *
     * @return Result<Boolean>.
     */
    suspend fun isBlocked(uid: Long): Result<Boolean>

    /**
     * 添加黑名单监听器
     */
    fun addBlacklistListener(listener: AthBlacklistListener)

    /**
     * 移除黑名单监听器
     */
    fun removeBlacklistListener(listener: AthBlacklistListener)

}
