/*
 * Queue event naming the user and whether queueing is disabled.
 */
package tv.athena.maixu.api.model

data class DisableQueue(
    val uid: Long,// 用户ID
    val disable: Boolean // 是否禁止排麦
) : MaixuRequest()
