/*
 * Queue event naming the operating admin and the user removed from the mic.
 */
package tv.athena.maixu.api.model

data class KickOffQueue(
    val admin: Long
     , val uid: Long//需要被踢下麦的人
) : MaixuRequest()
