/*
 * Shared queue-operation response: base header plus topSid, subSid and uid.
 */
package tv.athena.maixu.api.model

data class CommonMaixuRes(
    val baseResp: BaseResp,
    val topSid: Long,
    val subSid: Long,
    val uid: Long
)
