/*
 * Queue state with mute and disable flags, ring counters, a count and a user id list.
 */
package tv.athena.maixu.api.model

data class ChannelQueueMar(
    val mute: Boolean,
    val disable: Boolean,
    val ring: Long,
    val count: Long,
    val validring: Long,
    val userlist: MutableList<Long>
)
