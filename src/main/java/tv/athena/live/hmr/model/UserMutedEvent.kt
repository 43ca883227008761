/*
 * Mute and unmute data; one type serves both listener callbacks.
 */
package tv.athena.live.hmr.model

data class UserMutedEvent(
    val operatorUid: Long?,
    val roomId: Long?,
    val memberUids: List<Long>,
    val reason: String?
)
