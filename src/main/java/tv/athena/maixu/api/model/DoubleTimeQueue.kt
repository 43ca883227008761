/*
 * Queue event carrying the user, the operating admin and a time value.
 */
package tv.athena.maixu.api.model

data class DoubleTimeQueue(
    val uid: Long,// 用户ID
    val admin: Long,
    val time: Long
) : MaixuRequest()
