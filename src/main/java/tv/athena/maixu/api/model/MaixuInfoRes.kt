/*
 * Carries queueinfo, context, tid, sid and a choruslist of Longs, with every property private and
 * serialized through @CssSerializable.
 */
package tv.athena.maixu.api.model

@CssSerializable
data class MaixuInfoRes(
    private val queueinfo: ChannelQueueMar,
    private val context: String,
    private val tid: Long,
    private val sid: Long,
    private val choruslist: MutableList<Long>
)
