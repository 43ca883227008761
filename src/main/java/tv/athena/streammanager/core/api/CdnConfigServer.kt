package tv.athena.streammanager.core.api

import com.yy.lpfm2.clientproto.GetCdnStreamConfigReq
import tv.athena.streammanager.api.streamconfig.CdnStreamStrategy2
import tv.athena.streammanager.core.util.toCdnStreamConfig

internal class CdnConfigServer(
    private val sequenceId: String,
    private val tid: String,
    private val sid: String,
) : Server<CdnStreamStrategy2> {

    override suspend fun request(): CdnStreamStrategy2? {
        // The request takes sid before tid, the reverse of this class's constructor order.
        val req = GetCdnStreamConfigReq(sequenceId, sid, tid)
        // A null response yields null rather than a converted strategy.
        RequestHelper.getCdnStreamConfig(req)?.let {
            return it.toCdnStreamConfig()
        }
        return null
    }
}
