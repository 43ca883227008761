/*
 * Queue event with the user id and the time value described as 顶麦者操作时长.
 */
package tv.athena.maixu.api.model

data class TurnQueue(
    val uid: Long,// 用户ID
    val time: Long // 顶麦者操作时长
) : MaixuRequest()
