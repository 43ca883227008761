package tv.athena.streammanager.core.api

import tv.athena.streammanager.api.layout.PublishStream
import tv.athena.streammanager.core.util.StreamConverter

class StartStreamServer (
    private val publishStream: PublishStream,
    private val sid: String,
    private val autoStart: Boolean
) : Server<ApiResult> {
    override suspend fun request(): ApiResult {
        val req  = StreamConverter.toStartStreamReq(publishStream, sid)
        val response = RequestHelper.requestHelper.startStream(req, autoStart)
        // A null response or null baseResp both map to the -10 Failure, so this never returns
        // null.
        return ResultConverter.toResult(response?.baseResp)
    }
}
