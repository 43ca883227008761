/*
 * Holds the same fields as MaixuInfoRes plus a leading BaseResp, all of them public.
 */
package tv.athena.maixu.api.model

@CssSerializable
data class MaixuInfoV2Res(
        val base: BaseResp,
        val queueinfo: ChannelQueueMar,
        val context: String,
        val tid: Long,
        val sid: Long,
        val choruslist: MutableList<Long>
)
