/*
 * Kick data for listeners; every field except memberUids may be null.
 */
package tv.athena.live.hmr.model

data class UserKickedEvent(
    val kickType: Int?,
    val operatorUid: Long?,
    val roomId: Long?,
    val memberUids: List<Long>,
    val reason: String?
)
