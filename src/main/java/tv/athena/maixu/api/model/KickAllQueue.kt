/*
 * Kick-all queue event carrying only the operator's id.
 */
package tv.athena.maixu.api.model

data class KickAllQueue(
    val admin: Long// 操作人
) : MaixuRequest()
