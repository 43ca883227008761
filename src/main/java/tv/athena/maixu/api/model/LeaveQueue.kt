/*
 * Queue event carrying only the id of the user leaving the queue.
 */
package tv.athena.maixu.api.model

data class LeaveQueue(
    val uid: Long// 用户ID
) : MaixuRequest()
