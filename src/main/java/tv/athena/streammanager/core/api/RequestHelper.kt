/*
 * Turns each callback-based stream-manager protobuf request into a suspending call that returns
 * the response or null. Each public method logs the request and records a start time. It then asks
 * IStreamManagerApi.instance for a call and enqueues a private callback that holds the coroutine's
 * continuation. The callback reports the elapsed milliseconds and a result code to StreamApi. It
 * then resumes the coroutine with the response only when baseResp.code is 0, and with null for
 * every other outcome, so callers cannot tell a transport failure from a server rejection.
 */
package tv.athena.streammanager.core.api

import com.yy.lpfm2.clientproto.BaseResp
import com.yy.lpfm2.clientproto.GetCdnStreamConfigReq
import com.yy.lpfm2.clientproto.GetCdnStreamConfigResp
import com.yy.lpfm2.clientproto.GetChannelStreamInfoV2Req
import com.yy.lpfm2.clientproto.GetChannelStreamInfoV2Resp
import com.yy.lpfm2.clientproto.GetPublishDefinitionReq
import com.yy.lpfm2.clientproto.GetPublishDefinitionResp
import com.yy.lpfm2.clientproto.GetStreamConfigReq
import com.yy.lpfm2.clientproto.GetStreamConfigResp
import com.yy.lpfm2.clientproto.GetTokenReq
import com.yy.lpfm2.clientproto.GetTokenResp
import com.yy.lpfm2.clientproto.StartStreamReq
import com.yy.lpfm2.clientproto.StartStreamResp
import com.yy.lpfm2.clientproto.StopStreamReq
import com.yy.lpfm2.clientproto.StopStreamResp
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.request.callback.PbCallback
import tv.athena.live.request.callback.SuccessBody
import tv.athena.streammanager.core.log.LogHelper
import tv.athena.streammanager.core.streamapi.StreamApi

/**
 * Holds no mutable state. Every result is nullable: a non-null value means the call reached the
 * server and the server reported code 0.
 */
object RequestHelper {

    /**
     * Suspends until StreamConfigCallback resumes it. If the coroutine is cancelled first, resumes
     * that arrive later are ignored by the cancellable continuation.
     */
    suspend fun getStreamConfig(params: GetStreamConfigReq): GetStreamConfigResp? =
        suspendCancellableCoroutine { cancellableContinuation ->
            LogHelper.logger.i(TAG, "getStreamConfig params:$params")
            // Taken before the call is built and enqueued, so the reported duration covers
            // queueing and the round trip. For example, a start of 1000 and a callback at 1250
            // give 250 ms.
            val startTime = System.currentTimeMillis()
            // When instance is null, nothing is enqueued and no callback exists, so nothing here
            // resumes the coroutine; only cancellation ends the wait. The same holds for every
            // method below.
            IStreamManagerApi.instance?.getStreamConfig(params)
                ?.enqueue(StreamConfigCallback(cancellableContinuation, params, startTime))

        }

    /**
     * Heartbeats reuse the start request. isHeartBeat only decides which StreamApi metric the
     * callback records, streamHeartBeat or startStream; the request and the result handling are
     * the same either way.
     */
    suspend fun startStream(req: StartStreamReq, isHeartBeat: Boolean): StartStreamResp? =
        suspendCancellableCoroutine { cancellableContinuation ->
            LogHelper.logger.i(TAG, "startStream")
            val startTime = System.currentTimeMillis()
            IStreamManagerApi.instance?.startStream(req)
                ?.enqueue(StartStreamCallback(cancellableContinuation, req, isHeartBeat, startTime))
        }

    /**
     * Gives the type argument explicitly because the function has no declared return type, so the
     * expression infers StopStreamResp?.
     */
    suspend fun stopStream(reqParams: StopStreamReq) = suspendCancellableCoroutine<StopStreamResp?> { cancellableContinuation ->
        LogHelper.logger.i(TAG, "stopStream:$reqParams")
        val startTime = System.currentTimeMillis()
        IStreamManagerApi.instance?.stopStream(reqParams)
            ?.enqueue(StopStreamCallback(cancellableContinuation, reqParams, startTime))
    }

    /**
     * Its callback records under the channelStreamsQuery metric rather than a name matching this
     * method.
     */
    suspend fun getChannelStreamInfo(reqParams: GetChannelStreamInfoV2Req): GetChannelStreamInfoV2Resp? =
        suspendCancellableCoroutine { cancellableContinuation ->
            LogHelper.logger.i(TAG, "getChannelStreamInfo params:$reqParams")
            val startTime = System.currentTimeMillis()
            IStreamManagerApi.instance?.getChannelStreamInfo(reqParams)
                ?.enqueue(ChannelStreamInfoCallback(cancellableContinuation, reqParams, startTime))
        }

    /**
     * Uses the same pattern as getStreamConfig, with CdnStreamConfigCallback resolving the
     * continuation.
     */
    suspend fun getCdnStreamConfig(params: GetCdnStreamConfigReq): GetCdnStreamConfigResp? =
        suspendCancellableCoroutine { cancellableContinuation ->
            LogHelper.logger.i(TAG, "getCdnStreamConfig params:$params")
            val startTime = System.currentTimeMillis()
            IStreamManagerApi.instance?.getCdnStreamConfig(params)
                ?.enqueue(CdnStreamConfigCallback(cancellableContinuation, params, startTime))
        }

    /**
     * Resolves through TokenCallback, which resumes with the token response only when its baseResp
     * code is 0.
     */
    suspend fun getToken(params: GetTokenReq): GetTokenResp? =
        suspendCancellableCoroutine { cancellableContinuation ->
            LogHelper.logger.i(TAG, "getToken params:$params")
            val startTime = System.currentTimeMillis()
            IStreamManagerApi.instance?.getToken(params)?.enqueue(TokenCallback(cancellableContinuation, params, startTime))
        }

    /**
     * Resolves through PublishDefinitionCallback and records the getPublishDefinition metric.
     */
    suspend fun getPublishDefinition(params: GetPublishDefinitionReq): GetPublishDefinitionResp? =
        suspendCancellableCoroutine { cancellableContinuation ->
            LogHelper.logger.i(TAG, "getPublishDefinition params:$params")
            val startTime = System.currentTimeMillis()
            IStreamManagerApi.instance?.getPublishDefinition(params)
                ?.enqueue(PublishDefinitionCallback(cancellableContinuation, params, startTime))
        }

    /**
     * Each callback class follows one contract: report the metric first, then resume the
     * continuation exactly once on each path.
     */
    private class TokenCallback(private val continuation: CancellableContinuation<GetTokenResp?>,
                                private val req: GetTokenReq,
                                private val startTime: Long) : PbCallback<GetTokenResp> {
        /**
         * A transport-level failure always yields null. Its numeric errorCode is sent to the
         * metric as a string, so failures and server codes share one code field.
         */
        override fun onMessageFail(failureBody: FailureBody) {
            LogHelper.logger.e(TAG, "getToken fail:$failureBody")
            StreamApi.getToken(System.currentTimeMillis() - startTime, "${failureBody.errorCode}")
            continuation.resume(null)
        }

        override fun onMessageSuccess(response: SuccessBody<GetTokenResp>) {
            LogHelper.logger.i(TAG, "getToken response:$response.rsp")
            // buildCode receives a nullable code, because a missing baseResp leaves the safe call
            // null. Such a response still counts as a failure in isSuccess below.
            StreamApi.getToken(System.currentTimeMillis() - startTime, StreamApi.buildCode(response.rsp.baseResp?.code))
            // Only a present baseResp with code 0 passes. Any other code, for example 1, is
            // recorded above but still resumes with null.
            if (isSuccess(response.rsp.baseResp)) {
                continuation.resume(response.rsp)
            } else {
                continuation.resume(null)
            }
        }
    }

    /**
     * Its success path logs only baseResp, not the whole response.
     */
    private class PublishDefinitionCallback(private val continuation: CancellableContinuation<GetPublishDefinitionResp?>,
                                            private val req: GetPublishDefinitionReq,
                                            private val startTime: Long) : PbCallback<GetPublishDefinitionResp> {
        override fun onMessageFail(failureBody: FailureBody) {
            LogHelper.logger.e(TAG, "getPublishDefinition fail:$failureBody")
            StreamApi.getPublishDefinition(System.currentTimeMillis() - startTime, "${failureBody.errorCode}")
            continuation.resume(null)
        }

        override fun onMessageSuccess(response: SuccessBody<GetPublishDefinitionResp>) {
            LogHelper.logger.i(TAG, "getPublishDefinition response:${response.rsp.baseResp}")
            StreamApi.getPublishDefinition(System.currentTimeMillis() - startTime, StreamApi.buildCode(response.rsp.baseResp?.code))
            if (isSuccess(response.rsp.baseResp)) {
                continuation.resume(response.rsp)
            } else {
                continuation.resume(null)
            }
        }

    }

    /**
     * On success the caller receives the StopStreamResp, and null otherwise, so a stop that the
     * server rejects looks the same as a network failure.
     */
    private class StopStreamCallback(private val continuation: CancellableContinuation<StopStreamResp?>,
                                     private val req: StopStreamReq,
                                     private val startTime: Long) : PbCallback<StopStreamResp> {
        override fun onMessageFail(failureBody: FailureBody) {
            LogHelper.logger.e(TAG, "stopStream fail:$failureBody")
            StreamApi.stopStream(System.currentTimeMillis() - startTime, "${failureBody.errorCode}")
            continuation.resume(null)
        }

        override fun onMessageSuccess(response: SuccessBody<StopStreamResp>) {
            LogHelper.logger.i(TAG, "stopStream response:$response")
            StreamApi.stopStream(System.currentTimeMillis() - startTime, StreamApi.buildCode(response.rsp.baseResp?.code))
            if (isSuccess(response.rsp.baseResp)) {
                continuation.resume(response.rsp)
            } else {
                continuation.resume(null)
            }
        }

    }

    /**
     * Declares onMessageSuccess before onMessageFail; the order has no effect, since the request
     * layer picks which one to invoke.
     */
    private class StreamConfigCallback(private val continuation: CancellableContinuation<GetStreamConfigResp?>,
                                       private val req: GetStreamConfigReq,
                                       private val startTime: Long)
        : PbCallback<GetStreamConfigResp> {
        /**
         * Records the metric whether or not the server code signals success, so latency is
         * captured for rejected calls too.
         */
        override fun onMessageSuccess(response: SuccessBody<GetStreamConfigResp>) {
            LogHelper.logger.i(TAG, "getStreamConfig response:$response")
            StreamApi.getStreamConfig(System.currentTimeMillis() - startTime, StreamApi.buildCode(response.rsp.baseResp?.code))
            if (isSuccess(response.rsp.baseResp)) {
                continuation.resume(response.rsp)
            } else {
                continuation.resume(null)
            }
        }

        override fun onMessageFail(failureBody: FailureBody) {
            LogHelper.logger.e(TAG, "getStreamConfig fail:$failureBody")
            StreamApi.getStreamConfig(System.currentTimeMillis() - startTime, "${failureBody.errorCode}")
            continuation.resume(null)
        }
    }

    /**
     * Carries isHeartBeat from startStream so that both outcome paths can route the timing to the
     * right metric.
     */
    private class StartStreamCallback(private val continuation: CancellableContinuation<StartStreamResp?>,
                                      private val req: StartStreamReq,
                                      private val isHeartBeat: Boolean,
                                      private val startTime: Long)
        : PbCallback<StartStreamResp> {
        override fun onMessageSuccess(response: SuccessBody<StartStreamResp>) {
            LogHelper.logger.i(TAG, "startStream success")
            // For example, a heartbeat answered in 80 ms with code 0 records streamHeartBeat(80,
            // buildCode(0)) and leaves the startStream metric untouched.
            if (isHeartBeat) {
                StreamApi.streamHeartBeat(System.currentTimeMillis() - startTime, StreamApi.buildCode(response.rsp.baseResp?.code))
            } else {
                StreamApi.startStream(System.currentTimeMillis() - startTime, StreamApi.buildCode(response.rsp.baseResp?.code))
            }
            if (isSuccess(response.rsp.baseResp)) {
                continuation.resume(response.rsp)
            } else {
                continuation.resume(null)
            }
        }

        /**
         * Logs as startStream even for heartbeats; only the metric call below distinguishes the
         * two.
         */
        override fun onMessageFail(failureBody: FailureBody) {
            LogHelper.logger.e(TAG, "startStream fail:$failureBody")
            // This branch mirrors the success path so that heartbeat failures are not counted as
            // start failures.
            if (isHeartBeat) {
                StreamApi.streamHeartBeat(System.currentTimeMillis() - startTime, "${failureBody.errorCode}")
            } else {
                StreamApi.startStream(System.currentTimeMillis() - startTime, "${failureBody.errorCode}")
            }
            continuation.resume(null)
        }


    }

    /**
     * The success log here omits the "response:" label that the other callbacks use.
     */
    private class CdnStreamConfigCallback(private val continuation: CancellableContinuation<GetCdnStreamConfigResp?>,
                                          private val req: GetCdnStreamConfigReq,
                                          private val startTime: Long) : PbCallback<GetCdnStreamConfigResp> {
        override fun onMessageFail(failureBody: FailureBody) {
            LogHelper.logger.e(TAG, "getCdnStreamConfig fail:$failureBody")
            StreamApi.getCdnStreamConfig(System.currentTimeMillis() - startTime, "${failureBody.errorCode}")
            continuation.resume(null)
        }

        /**
         * The resumed value is the whole GetCdnStreamConfigResp, not just its baseResp.
         */
        override fun onMessageSuccess(response: SuccessBody<GetCdnStreamConfigResp>) {
            LogHelper.logger.i(TAG, "getCdnStreamConfig:$response")
            StreamApi.getCdnStreamConfig(System.currentTimeMillis() - startTime, StreamApi.buildCode(response.rsp.baseResp?.code))
            if (isSuccess(response.rsp.baseResp)) {
                continuation.resume(response.rsp)
            } else {
                continuation.resume(null)
            }
        }

    }

    /**
     * Reports under channelStreamsQuery on both paths, so the metric name differs from the request
     * name.
     */
    private class ChannelStreamInfoCallback(private val continuation: CancellableContinuation<GetChannelStreamInfoV2Resp?>,
                                            private val req: GetChannelStreamInfoV2Req,
                                            private val startTime: Long) : PbCallback<GetChannelStreamInfoV2Resp> {
        override fun onMessageFail(failureBody: FailureBody) {
            LogHelper.logger.e(TAG, "getChannelStreamInfo fail:$failureBody")
            StreamApi.channelStreamsQuery(System.currentTimeMillis() - startTime, "${failureBody.errorCode}")
            continuation.resume(null)
        }

        /**
         * Null is returned both for a non-zero code and for a missing baseResp.
         */
        override fun onMessageSuccess(response: SuccessBody<GetChannelStreamInfoV2Resp>) {
            LogHelper.logger.i(TAG, "getChannelStreamInfo response:$response")
            StreamApi.channelStreamsQuery(System.currentTimeMillis() - startTime, StreamApi.buildCode(response.rsp.baseResp?.code))
            if (isSuccess(response.rsp.baseResp)) {
                continuation.resume(response.rsp)
            } else {
                continuation.resume(null)
            }
        }
    }

    /**
     * Shared by every callback. A null resp makes the safe call null, and null == 0 is false, so a
     * missing baseResp counts as failure.
     */
    private fun isSuccess(resp: BaseResp?): Boolean {
        return resp?.code == 0
    }

    /**
     * Log tag for all output from this object and from its callbacks.
     */
    private const val TAG = "RequestHelper"

}
