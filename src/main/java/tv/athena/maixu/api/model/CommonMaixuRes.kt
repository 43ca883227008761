package tv.athena.maixu.api.model

/**
 * Shared reply for queue operations; the status is read from baseResp.
 */
data class CommonMaixuRes(
    val baseResp: BaseResp2,
    val topSid: Long,
    val subSid: Long,
    val uid: Long
)
