/*
 * Stops one published stream: it builds a stop request from the PublishStream and sid, sends it,
 * and converts the base response, so a null reply gives Failure -10.
 */
package tv.athena.streammanager.core.api

import tv.athena.streammanager.api.layout.PublishStream
import tv.athena.streammanager.core.util.toStopStreamReq

class StopStreamServer(
    private val publishStream: PublishStream,
    private val sid: String
) : Server<ApiResult> {
    override suspend fun request(): ApiResult {
        val req = publishStream.toStopStreamReq(sid)
        val response = RequestHelper.stopStream(req)
        return ResultConverter.toResult(response?.baseResp)
    }
}
