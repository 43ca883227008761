/*
 * Fetches the CDN stream strategy for one sid/tid pair by sending a GetCdnStreamConfigReq through
 * RequestHelper and converting the reply with toCdnStreamConfig, returning null when no reply
 * comes back.
 */
package tv.athena.streammanager.core.api

import com.yy.lpfm2.clientproto.GetCdnStreamConfigReq
import tv.athena.streammanager.api.streamconfig.CdnStreamStrategy
import tv.athena.streammanager.core.util.toCdnStreamConfig

internal class CdnConfigServer(
    private val sequenceId: String,
    private val tid: String,
    private val sid: String,
) : Server<CdnStreamStrategy> {

    override suspend fun request(): CdnStreamStrategy? {
        // The request takes sid before tid, the reverse of the constructor's order.
        val req = GetCdnStreamConfigReq(sequenceId, sid, tid)
        RequestHelper.getCdnStreamConfig(req)?.let {
            return it.toCdnStreamConfig()
        }
        return null
    }
}
