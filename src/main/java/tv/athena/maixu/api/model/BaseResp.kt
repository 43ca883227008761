/*
 * Response header with a transport code and message, plus a separate business code and message.
 */
package tv.athena.maixu.api.model

data class BaseResp(
    val code: Int,
    val message: String,
    val timestamp: Long,
    val bzCode: Int,
    val bzMessage: String
)
