/*
 * Fetches a channel's live stream set for one sid/tid pair through RequestHelper and converts it
 * with toLiveStreamSetWrapper, which also receives the CdnStrategy passed in at construction.
 * Returns null when there is no reply.
 */
package tv.athena.streammanager.core.api

import com.yy.lpfm2.clientproto.GetChannelStreamInfoV2Req
import tv.athena.streammanager.core.model.CdnStrategy
import tv.athena.streammanager.core.model.LiveStreamSetWrapper
import tv.athena.streammanager.core.util.currentTimestamp
import tv.athena.streammanager.core.util.toLiveStreamSetWrapper

internal class ChannelStreamInfoServer(
    private val tid: String,
    private val sid: String,
    private val cdnStrategy: CdnStrategy,
) : Server<LiveStreamSetWrapper> {
    override suspend fun request(): LiveStreamSetWrapper? {
        // The sequence id is taken anew on every request, not fixed at construction as in
        // CdnConfigServer.
        val sequenceId = currentTimestamp()
        val req = GetChannelStreamInfoV2Req(sequenceId, sid, tid)
        RequestHelper.getChannelStreamInfo(req)?.let {
            return it.toLiveStreamSetWrapper(cdnStrategy)
        }
        return null
    }
}
