/*
 * Starts publishing one stream: the PublishStream and sid become a start request, and
 * RequestHelper sends it with the autoStart flag.
 */
package tv.athena.streammanager.core.api

import tv.athena.streammanager.api.layout.PublishStream
import tv.athena.streammanager.core.util.toStartStreamReq

class StartStreamServer (
    private val publishStream: PublishStream,
    private val sid: String,
    private val autoStart: Boolean
) : Server<ApiResult> {
    override suspend fun request(): ApiResult {
        val req  = publishStream.toStartStreamReq(sid)
        val response = RequestHelper.startStream(req, autoStart)
        // The base response becomes an ApiResult, and a null response gives Failure -10.
        return ResultConverter.toResult(response?.baseResp)
    }
}
