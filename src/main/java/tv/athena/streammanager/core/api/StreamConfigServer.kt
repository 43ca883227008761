/*
 * Fetches the publish config for one sequence id, tid, sid and business type: the four constructor
 * values fill a GetStreamConfigReq, RequestHelper sends it, and the reply is mapped to a
 * StreamPublishConfig.
 */
package tv.athena.streammanager.core.api

import com.yy.lpfm2.clientproto.GetStreamConfigReq
import tv.athena.streammanager.api.layout.StreamPublishConfig
import tv.athena.streammanager.core.util.toStreamPublishConfig

class StreamConfigServer(
    private val sequenceId: String,
    private val mTid: String,
    private val mSid: String,
    private val mLiveBzType: Int
) : Server<StreamPublishConfig> {
    override suspend fun request(): StreamPublishConfig? {
        val req = GetStreamConfigReq(
            seqId = sequenceId,
            tid = mTid,
            sid = mSid,
            liveBzType = mLiveBzType
        )

        val response = RequestHelper.getStreamConfig(req)
        // If no reply arrives, the result is null rather than a config.
        return response?.let {
            it.toStreamPublishConfig()
        }
    }
}
