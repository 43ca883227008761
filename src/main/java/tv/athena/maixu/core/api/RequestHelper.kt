/*
 * Turns maixu queue and chorus requests into suspend calls, and wraps the two push channels as
 * callback subscriptions. Each request method logs its argument, passes it to the matching
 * IMaixuApi call, and suspends in suspendCancellableCoroutine until the PbCallback answers. It
 * then resumes with a Result. Most requests reply with PCommonMaixuRes and share convertResponse
 * and convertFailure, which map the server's baseResp code or the transport failure into that
 * Result. The two info queries build their Result inline, and the subscribe methods cast each
 * pushed Message to its proto type and hand the converted model to the caller's Callback.
 */
package tv.athena.maixu.core.api

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.maixu.PAddChorus
import com.yy.lpfm2.clientproto.maixu.PCommonMaixuRes
import com.yy.lpfm2.clientproto.maixu.PDisableQueue
import com.yy.lpfm2.clientproto.maixu.PDoubleTimeQueue
import com.yy.lpfm2.clientproto.maixu.PGetMaixuInfo
import com.yy.lpfm2.clientproto.maixu.PGetMaixuInfoRes
import com.yy.lpfm2.clientproto.maixu.PGetMaixuInfoV2
import com.yy.lpfm2.clientproto.maixu.PGetMaixuInfoV2Res
import com.yy.lpfm2.clientproto.maixu.PInviteChorus
import com.yy.lpfm2.clientproto.maixu.PInviteChorusRes
import com.yy.lpfm2.clientproto.maixu.PJoinQueue
import com.yy.lpfm2.clientproto.maixu.PKickAllQueue
import com.yy.lpfm2.clientproto.maixu.PKickOffQueue
import com.yy.lpfm2.clientproto.maixu.PLeaveQueue
import com.yy.lpfm2.clientproto.maixu.PMaixuBroadcast
import com.yy.lpfm2.clientproto.maixu.PMaixuUnicast
import com.yy.lpfm2.clientproto.maixu.PMoveQueue
import com.yy.lpfm2.clientproto.maixu.PMuteQueue
import com.yy.lpfm2.clientproto.maixu.PRemoveChorus
import com.yy.lpfm2.clientproto.maixu.PSetTopFirstQueue
import com.yy.lpfm2.clientproto.maixu.PSetTopFirstQueueTime
import com.yy.lpfm2.clientproto.maixu.PTopQueue
import com.yy.lpfm2.clientproto.maixu.PTuoRenQueue
import com.yy.lpfm2.clientproto.maixu.Rescode
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import tv.athena.live.base.Result
import tv.athena.live.base.service.ISubscription
import tv.athena.live.request.brodcast.BroadcastCallback
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.request.callback.PbCallback
import tv.athena.live.request.callback.SuccessBody
import tv.athena.maixu.api.Callback
import tv.athena.maixu.api.model.CommonMaixuRes
import tv.athena.maixu.api.model.MaixuBroadcast
import tv.athena.maixu.api.model.MaixuInfoRes
import tv.athena.maixu.api.model.MaixuInfoV2Res
import tv.athena.maixu.api.model.MaixuUnicast
import tv.athena.maixu.core.convert.toCommonMaixuRes
import tv.athena.maixu.core.convert.toMaixuBroadcast
import tv.athena.maixu.core.convert.toMaixuInfoRes
import tv.athena.maixu.core.convert.toMaixuUnicast
import tv.athena.maixu.core.log.MLog

/**
 * Holds no state apart from the mLog getter. Every call reaches IMaixuApi.get() afresh, so
 * concurrent requests share nothing at this level.
 */
object RequestHelper {

    /**
     * This is a getter, so MLog is looked up on every log call rather than held
     * once.
     */
    private val mLog get() = MLog

    /**
     * Suspends until the server answers. The Result is Success only when convertResponse finds the
     * JM_SUCCESS code; otherwise it is a Failure carrying the server's code or the transport
     * error. The other PCommonMaixuRes methods below repeat this pattern with their own request
     * type and log tag.
     */
    suspend fun addChorus(chorus: PAddChorus): Result<CommonMaixuRes> {
        // The continuation is resumed from whichever thread runs the PbCallback. No cancellation
        // handler is installed, so cancelling the caller does not withdraw the enqueued request,
        // and kotlinx.coroutines ignores a later resume on a cancelled continuation.
        return suspendCancellableCoroutine { continuation ->
            mLog.i("RequestHelper", "addChorus params:$chorus")
            // Because of the safe calls, the request is sent only when IMaixuApi.get() and
            // addChorus both return non-null. The two overrides below are the only places that
            // resume the continuation, and a second resume would throw IllegalStateException.
            IMaixuApi.get()?.addChorus(chorus)?.enqueue(object : PbCallback<PCommonMaixuRes> {
                override fun onMessageFail(failureBody: FailureBody) {
                    // The throwable is logged here and also kept in the Result by convertFailure,
                    // so the caller sees the same exception that was logged.
                    mLog.e("RequestHelper", "addChorus fail", failureBody.throwable)
                    // Transport failures never throw into the caller. They become Result.Failure
                    // with errorCode, the message (empty when msg is null) and the throwable.
                    continuation.resume(convertFailure(failureBody))
                }

                // A delivered response can still end as a Failure, because the outcome is decided
                // by the baseResp code inside it.
                override fun onMessageSuccess(response: SuccessBody<PCommonMaixuRes>) {
                    mLog.i("RequestHelper", "addChorus response:$response")
                    // For example, a reply whose baseResp code equals JM_SUCCESS gives
                    // Success(toCommonMaixuRes()). A reply with code 5 and message "busy" gives
                    // Failure(5, "busy").
                    continuation.resume(convertResponse(response))
                }
            })
        }
    }

    /**
     * Passes the PInviteChorus message unchanged to IMaixuApi.inviteChorus. Logging, failure
     * mapping and success mapping match addChorus.
     */
    suspend fun inviteChorus(chorus: PInviteChorus): Result<CommonMaixuRes> {
        return suspendCancellableCoroutine { continuation ->
            mLog.i("RequestHelper", "inviteChorus params:$chorus")
            IMaixuApi.get()?.inviteChorus(chorus)?.enqueue(object : PbCallback<PCommonMaixuRes> {
                override fun onMessageFail(failureBody: FailureBody) {
                    mLog.e("RequestHelper", "inviteChorus fail", failureBody.throwable)
                    continuation.resume(convertFailure(failureBody))
                }

                override fun onMessageSuccess(response: SuccessBody<PCommonMaixuRes>) {
                    mLog.i("RequestHelper", "inviteChorus response:$response")
                    continuation.resume(convertResponse(response))
                }
            })
        }
    }

    /**
     * The argument is itself a proto message sent as the request. The reply is still a
     * PCommonMaixuRes and is judged by convertResponse like the other calls.
     */
    suspend fun inviteChorusRes(res: PInviteChorusRes): Result<CommonMaixuRes> {
        return suspendCancellableCoroutine { continuation ->
            mLog.i("RequestHelper", "inviteChorusRes params:$res")
            IMaixuApi.get()?.inviteChorusRes(res)?.enqueue(object : PbCallback<PCommonMaixuRes> {
                override fun onMessageFail(failureBody: FailureBody) {
                    mLog.e("RequestHelper", "inviteChorusRes fail", failureBody.throwable)
                    continuation.resume(convertFailure(failureBody))
                }

                override fun onMessageSuccess(response: SuccessBody<PCommonMaixuRes>) {
                    mLog.i("RequestHelper", "inviteChorusRes response:$response")
                    continuation.resume(convertResponse(response))
                }
            })
        }
    }

    /**
     * Sends PMoveQueue unchanged. Callers get the server's own code in the Failure when the move
     * is rejected, or -1 when the reply has no baseResp.
     */
    suspend fun moveQueue(queue: PMoveQueue): Result<CommonMaixuRes> {
        return suspendCancellableCoroutine { continuation ->
            mLog.i("RequestHelper", "moveQueue params:$queue")
            IMaixuApi.get()?.moveQueue(queue)?.enqueue(object : PbCallback<PCommonMaixuRes> {
                override fun onMessageFail(failureBody: FailureBody) {
                    mLog.e("RequestHelper", "moveQueue fail", failureBody.throwable)
                    continuation.resume(convertFailure(failureBody))
                }

                override fun onMessageSuccess(response: SuccessBody<PCommonMaixuRes>) {
                    mLog.i("RequestHelper", "moveQueue response:$response")
                    continuation.resume(convertResponse(response))
                }
            })
        }
    }

    /**
     * Sends PTuoRenQueue unchanged. The result is built only from the shared converters, so any
     * change to convertResponse affects this call too.
     */
    suspend fun tuoRenQueue(queue: PTuoRenQueue): Result<CommonMaixuRes> {
        return suspendCancellableCoroutine { continuation ->
            mLog.i("RequestHelper", "tuoRenQueue params:$queue")
            IMaixuApi.get()?.tuoRenQueue(queue)?.enqueue(object : PbCallback<PCommonMaixuRes> {
                override fun onMessageFail(failureBody: FailureBody) {
                    mLog.e("RequestHelper", "tuoRenQueue fail", failureBody.throwable)
                    continuation.resume(convertFailure(failureBody))
                }

                override fun onMessageSuccess(response: SuccessBody<PCommonMaixuRes>) {
                    mLog.i("RequestHelper", "tuoRenQueue response:$response")
                    continuation.resume(convertResponse(response))
                }
            })
        }
    }

    /**
     * Sends PKickAllQueue unchanged. Like every common request, nothing is retried here: one
     * failure callback produces one Failure.
     */
    suspend fun kickAllQueue(queue: PKickAllQueue): Result<CommonMaixuRes> {
        return suspendCancellableCoroutine { continuation ->
            mLog.i("RequestHelper", "kickAllQueue params:$queue")
            IMaixuApi.get()?.kickAllQueue(queue)?.enqueue(object : PbCallback<PCommonMaixuRes> {
                override fun onMessageFail(failureBody: FailureBody) {
                    mLog.e("RequestHelper", "kickAllQueue fail", failureBody.throwable)
                    continuation.resume(convertFailure(failureBody))
                }

                override fun onMessageSuccess(response: SuccessBody<PCommonMaixuRes>) {
                    mLog.i("RequestHelper", "kickAllQueue response:$response")
                    continuation.resume(convertResponse(response))
                }
            })
        }
    }

    /**
     * Sends PTopQueue unchanged through IMaixuApi.topQueue, with the same suspend-and-resume shape
     * as addChorus.
     */
    suspend fun topQueue(queue: PTopQueue): Result<CommonMaixuRes> {
        return suspendCancellableCoroutine { continuation ->
            mLog.i("RequestHelper", "topQueue params:$queue")
            IMaixuApi.get()?.topQueue(queue)?.enqueue(object : PbCallback<PCommonMaixuRes> {
                override fun onMessageFail(failureBody: FailureBody) {
                    mLog.e("RequestHelper", "topQueue fail", failureBody.throwable)
                    continuation.resume(convertFailure(failureBody))
                }

                override fun onMessageSuccess(response: SuccessBody<PCommonMaixuRes>) {
                    mLog.i("RequestHelper", "topQueue response:$response")
                    continuation.resume(convertResponse(response))
                }
            })
        }
    }

    /**
     * Sends PMuteQueue unchanged. The success value is the converted PCommonMaixuRes, not any
     * state read back from the queue.
     */
    suspend fun muteQueue(queue: PMuteQueue): Result<CommonMaixuRes> {
        return suspendCancellableCoroutine { continuation ->
            mLog.i("RequestHelper", "muteQueue params:$queue")
            IMaixuApi.get()?.muteQueue(queue)?.enqueue(object : PbCallback<PCommonMaixuRes> {
                override fun onMessageFail(failureBody: FailureBody) {
                    mLog.e("RequestHelper", "muteQueue fail", failureBody.throwable)
                    continuation.resume(convertFailure(failureBody))
                }

                override fun onMessageSuccess(response: SuccessBody<PCommonMaixuRes>) {
                    mLog.i("RequestHelper", "muteQueue response:$response")
                    continuation.resume(convertResponse(response))
                }
            })
        }
    }

    /**
     * Sends PDoubleTimeQueue unchanged. The argument and the raw SuccessBody are both written to
     * the log through their toString.
     */
    suspend fun doubleTimeQueue(queue: PDoubleTimeQueue): Result<CommonMaixuRes> {
        return suspendCancellableCoroutine { continuation ->
            mLog.i("RequestHelper", "doubleTimeQueue params:$queue")
            IMaixuApi.get()?.doubleTimeQueue(queue)?.enqueue(object : PbCallback<PCommonMaixuRes> {
                override fun onMessageFail(failureBody: FailureBody) {
                    mLog.e("RequestHelper", "doubleTimeQueue fail", failureBody.throwable)
                    continuation.resume(convertFailure(failureBody))
                }

                override fun onMessageSuccess(response: SuccessBody<PCommonMaixuRes>) {
                    mLog.i("RequestHelper", "doubleTimeQueue response:$response")
                    continuation.resume(convertResponse(response))
                }
            })
        }
    }

    /**
     * Sends PKickOffQueue unchanged. A null IMaixuApi or a null call from kickOffQueue skips
     * enqueue entirely, so no callback is registered.
     */
    suspend fun kickOffQueue(queue: PKickOffQueue): Result<CommonMaixuRes> {
        return suspendCancellableCoroutine { continuation ->
            mLog.i("RequestHelper", "kickOffQueue params:$queue")
            IMaixuApi.get()?.kickOffQueue(queue)?.enqueue(object : PbCallback<PCommonMaixuRes> {
                override fun onMessageFail(failureBody: FailureBody) {
                    mLog.e("RequestHelper", "kickOffQueue fail", failureBody.throwable)
                    continuation.resume(convertFailure(failureBody))
                }

                override fun onMessageSuccess(response: SuccessBody<PCommonMaixuRes>) {
                    mLog.i("RequestHelper", "kickOffQueue response:$response")
                    continuation.resume(convertResponse(response))
                }
            })
        }
    }

    /**
     * Sends PLeaveQueue unchanged. Success and failure are distinguished only by the Result type,
     * never by an exception.
     */
    suspend fun leaveQueue(queue: PLeaveQueue): Result<CommonMaixuRes> {
        return suspendCancellableCoroutine { continuation ->
            mLog.i("RequestHelper", "leaveQueue params:$queue")
            IMaixuApi.get()?.leaveQueue(queue)?.enqueue(object : PbCallback<PCommonMaixuRes> {
                override fun onMessageFail(failureBody: FailureBody) {
                    mLog.e("RequestHelper", "leaveQueue fail", failureBody.throwable)
                    continuation.resume(convertFailure(failureBody))
                }

                override fun onMessageSuccess(response: SuccessBody<PCommonMaixuRes>) {
                    mLog.i("RequestHelper", "leaveQueue response:$response")
                    continuation.resume(convertResponse(response))
                }
            })
        }
    }

    /**
     * Sends PJoinQueue unchanged. A server rejection surfaces as Failure with baseResp's code and
     * message, not as a transport error.
     */
    suspend fun joinQueue(queue: PJoinQueue): Result<CommonMaixuRes> {
        return suspendCancellableCoroutine { continuation ->
            mLog.i("RequestHelper", "joinQueue params:$queue")
            IMaixuApi.get()?.joinQueue(queue)?.enqueue(object : PbCallback<PCommonMaixuRes> {
                override fun onMessageFail(failureBody: FailureBody) {
                    mLog.e("RequestHelper", "joinQueue fail", failureBody.throwable)
                    continuation.resume(convertFailure(failureBody))
                }

                override fun onMessageSuccess(response: SuccessBody<PCommonMaixuRes>) {
                    mLog.i("RequestHelper", "joinQueue response:$response")
                    continuation.resume(convertResponse(response))
                }
            })
        }
    }

    /**
     * Sends PDisableQueue unchanged and maps the reply through convertResponse.
     */
    suspend fun disableQueue(queue: PDisableQueue): Result<CommonMaixuRes> {
        return suspendCancellableCoroutine { continuation ->
            mLog.i("RequestHelper", "disableQueue params:$queue")
            IMaixuApi.get()?.disableQueue(queue)?.enqueue(object : PbCallback<PCommonMaixuRes> {
                override fun onMessageFail(failureBody: FailureBody) {
                    mLog.e("RequestHelper", "disableQueue fail", failureBody.throwable)
                    continuation.resume(convertFailure(failureBody))
                }

                override fun onMessageSuccess(response: SuccessBody<PCommonMaixuRes>) {
                    mLog.i("RequestHelper", "disableQueue response:$response")
                    continuation.resume(convertResponse(response))
                }
            })
        }
    }

    /**
     * Sends PRemoveChorus unchanged, with the same mapping as addChorus and inviteChorus.
     */
    suspend fun removeChorus(chorus: PRemoveChorus): Result<CommonMaixuRes> {
        return suspendCancellableCoroutine { continuation ->
            mLog.i("RequestHelper", "removeChorus params:$chorus")
            IMaixuApi.get()?.removeChorus(chorus)?.enqueue(object : PbCallback<PCommonMaixuRes> {
                override fun onMessageFail(failureBody: FailureBody) {
                    mLog.e("RequestHelper", "removeChorus fail", failureBody.throwable)
                    continuation.resume(convertFailure(failureBody))
                }

                override fun onMessageSuccess(response: SuccessBody<PCommonMaixuRes>) {
                    mLog.i("RequestHelper", "removeChorus response:$response")
                    continuation.resume(convertResponse(response))
                }
            })
        }
    }

    /**
     * Sends PSetTopFirstQueue unchanged, with the same Result mapping as the other queue commands.
     */
    suspend fun setTopFirstQueue(queue: PSetTopFirstQueue): Result<CommonMaixuRes> {
        return suspendCancellableCoroutine { continuation ->
            mLog.i("RequestHelper", "setTopFirstQueue params:$queue")
            IMaixuApi.get()?.setTopFirstQueue(queue)?.enqueue(object : PbCallback<PCommonMaixuRes> {
                override fun onMessageFail(failureBody: FailureBody) {
                    mLog.e("RequestHelper", "setTopFirstQueue fail", failureBody.throwable)
                    continuation.resume(convertFailure(failureBody))
                }

                override fun onMessageSuccess(response: SuccessBody<PCommonMaixuRes>) {
                    mLog.i("RequestHelper", "setTopFirstQueue response:$response")
                    continuation.resume(convertResponse(response))
                }
            })
        }
    }

    /**
     * Sends PSetTopFirstQueueTime unchanged. Its reply, like the others, is the common
     * PCommonMaixuRes.
     */
    suspend fun setTopFirstQueueTime(time: PSetTopFirstQueueTime): Result<CommonMaixuRes> {
        return suspendCancellableCoroutine { continuation ->
            mLog.i("RequestHelper", "setTopFirstQueueTime params:$time")
            IMaixuApi.get()?.setTopFirstQueueTime(time)?.enqueue(object : PbCallback<PCommonMaixuRes> {
                override fun onMessageFail(failureBody: FailureBody) {
                    mLog.e("RequestHelper", "setTopFirstQueueTime fail", failureBody.throwable)
                    continuation.resume(convertFailure(failureBody))
                }

                override fun onMessageSuccess(response: SuccessBody<PCommonMaixuRes>) {
                    mLog.i("RequestHelper", "setTopFirstQueueTime response:$response")
                    continuation.resume(convertResponse(response))
                }
            })
        }
    }

    /**
     * Unlike the common requests, success here never checks baseResp.code: a reply counts as
     * Success whenever queueinfo is present. The failure path also drops the throwable and keeps
     * only errorCode and message.
     */
    suspend fun getMaixuInfo(info: PGetMaixuInfo): Result<MaixuInfoRes> {
        return suspendCancellableCoroutine { continuation ->
            mLog.i("RequestHelper", "getMaixuInfo params:$info")
            IMaixuApi.get()?.getMaixuInfo(info)?.enqueue(object : PbCallback<PGetMaixuInfoRes> {
                override fun onMessageFail(failureBody: FailureBody) {
                    mLog.e("RequestHelper", "getMaixuInfo fail", failureBody.throwable)
                    // Builds the Failure directly instead of using convertFailure, whose type is
                    // tied to CommonMaixuRes. Because of that, no throwable is attached.
                    continuation.resume(Result.Failure(failureBody.errorCode, failureBody.msg ?: ""))
                }

                override fun onMessageSuccess(response: SuccessBody<PGetMaixuInfoRes>) {
                    mLog.i("RequestHelper", "getMaixuInfo response:$response")
                    // A missing queueinfo gives Failure(-1, "queueinfo is null") before any
                    // conversion, so toMaixuInfoRes only ever runs with queueinfo set.
                    if (response.rsp.queueinfo == null) {
                        continuation.resume(Result.Failure(-1, "queueinfo is null"))
                    } else {
                        continuation.resume(Result.Success(response.rsp.toMaixuInfoRes()))
                    }
                }
            })
        }
    }

    /**
     * Requires both queueinfo and baseResp to be non-null. Like getMaixuInfo, it never compares
     * baseResp.code with JM_SUCCESS.
     */
    suspend fun getMaixuInfoV2(v: PGetMaixuInfoV2): Result<MaixuInfoV2Res> {
        return suspendCancellableCoroutine { continuation ->
            mLog.i("RequestHelper", "getMaixuInfoV2 params:$v")
            IMaixuApi.get()?.getMaixuInfoV2(v)?.enqueue(object : PbCallback<PGetMaixuInfoV2Res> {
                override fun onMessageFail(failureBody: FailureBody) {
                    mLog.e("RequestHelper", "getMaixuInfoV2 fail", failureBody.throwable)
                    // As in getMaixuInfo, the throwable is left out of the Failure.
                    continuation.resume(Result.Failure(failureBody.errorCode, failureBody.msg ?: ""))
                }

                override fun onMessageSuccess(response: SuccessBody<PGetMaixuInfoV2Res>) {
                    mLog.i("RequestHelper", "getMaixuInfoV2 response:$response")
                    // Checked first, so a reply missing both fields reports "queueinfo is null"
                    // rather than "baseResp is null".
                    if (response.rsp.queueinfo == null) {
                        continuation.resume(Result.Failure(-1, "queueinfo is null"))
                    } else if (response.rsp.baseResp == null) {
                        continuation.resume(Result.Failure(-1, "baseResp is null"))
                    } else {
                        // Resolves to the toMaixuInfoRes overload for PGetMaixuInfoV2Res, since
                        // the Result must hold a MaixuInfoV2Res.
                        continuation.resume(Result.Success(response.rsp.toMaixuInfoRes()))
                    }
                }
            })
        }
    }

    /**
     * Returns null, with nothing registered, when IMaixuApi.get() or maixuBroadcast() is null.
     * Otherwise it returns the ISubscription produced by subscribe unchanged.
     */
    fun subscribeMaixuBroadcast(callback: Callback<MaixuBroadcast>): ISubscription? {
        return IMaixuApi.get()?.maixuBroadcast()?.subscribe(object : BroadcastCallback<Message<*, *>> {
            override fun onBroadcast(message: Message<*, *>) {
                // The cast assumes every message on this channel is a PMaixuBroadcast; any other
                // Message subtype throws ClassCastException inside onBroadcast.
                handleBroadcast(message as PMaixuBroadcast?)
            }

            private fun handleBroadcast(broadcast: PMaixuBroadcast?) {
                // The converted model reaches the caller's callback synchronously, on the same
                // thread that delivered the broadcast.
                if (broadcast != null) {
                    mLog.i("RequestHelper", "maixuBroadcast: $broadcast")
                    callback.onCallback(broadcast.toMaixuBroadcast())
                }
            }
        })
    }


    /**
     * Mirrors subscribeMaixuBroadcast for the unicast channel, and also returns null when no
     * channel is available.
     */
    fun subscribeMaixuUnicast(callback: Callback<MaixuUnicast>): ISubscription? {
        return IMaixuApi.get()?.maixuUnicast()?.subscribe(object : BroadcastCallback<Message<*, *>> {
            override fun onBroadcast(message: Message<*, *>) {
                // Assumes every message on this channel is a PMaixuUnicast; any other type throws
                // ClassCastException.
                handleUnicast(message as PMaixuUnicast?)
            }

            private fun handleUnicast(unicast: PMaixuUnicast?) {
                // Converted with toMaixuUnicast and delivered on the calling thread, just as in
                // the broadcast handler.
                if (unicast != null) {
                    mLog.i("RequestHelper", "maixuUnicast: $unicast")
                    callback.onCallback(unicast.toMaixuUnicast())
                }
            }
        })
    }


    /**
     * Shared by every request that replies with PCommonMaixuRes. Only an exact match with
     * JM_SUCCESS counts as success; every other code, including a missing one, becomes Failure.
     */
    private fun convertResponse(response: SuccessBody<PCommonMaixuRes>): Result<CommonMaixuRes> {
        // When baseResp is absent, baseResp?.code is null and never equals JM_SUCCESS.value, so
        // the else branch yields Failure(-1, "").
        return when (response.rsp.baseResp?.code) {
            Rescode.JM_SUCCESS.value -> Result.Success(response.rsp.toCommonMaixuRes())
            else -> Result.Failure(
                response.rsp.baseResp?.code ?: -1,
                response.rsp.baseResp?.message ?: ""
            )
        }
    }

    /**
     * Keeps the throwable, unlike the inline failures in the two info queries. A null msg becomes
     * an empty string.
     */
    private fun convertFailure(failureBody: FailureBody): Result<CommonMaixuRes> {
        return Result.Failure(failureBody.errorCode, failureBody.msg ?: "", failureBody.throwable)
    }

}
