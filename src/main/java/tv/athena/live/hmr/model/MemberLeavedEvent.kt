/*
 * Immutable leave data: the room id, the ids of the users who left, the type and the reason.
 */
package tv.athena.live.hmr.model

data class MemberLeavedEvent(
    val roomId: Long,
    val members: List<Long>,
    val type: Int,
    val reason: String
)
