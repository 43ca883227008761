/*
 * Queue event that carries the 麦序 as a mutable list of user ids.
 */
package tv.athena.maixu.api.model

data class JoinQueueRes(
    /**
     * 麦序
     */
    val uids: MutableList<Long>
) : MaixuRequest()
