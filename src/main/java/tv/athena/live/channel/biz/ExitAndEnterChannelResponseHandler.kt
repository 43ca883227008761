/*
 * Handles a successful transport reply to an exit-and-enter channel request and resumes the
 * waiting coroutine with a Result. If the base response succeeds and carries channel info, the
 * handler restarts the heartbeat for the new sid and posts the channel info and a DEFAULT notify
 * type through bizImpl. Any other case becomes a Failure built from the base response code and
 * message. The outcome is then reported with its elapsed time, logged when a request was recorded,
 * and finally passed to the continuation.
 */
package tv.athena.live.channel.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.ChannelInfo
import com.yy.lpfm2.clientproto.ExitAndEnterChannelReq
import com.yy.lpfm2.clientproto.ExitAndEnterChannelResp
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

class ExitAndEnterChannelResponseHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<ChannelInfo>>,
    private val service: IBizService,
    private val apiName: String,
    private val req: ExitAndEnterChannelReq,
    private val topSid: String,
    private val bizImpl: AthChannelBizImpl
) : (SuccessBody<ExitAndEnterChannelResp>) -> Unit {

    override fun invoke(body: SuccessBody<ExitAndEnterChannelResp>) {
        // A response without a base response leaves the continuation untouched
        val baseResp = body.rsp.baseResp ?: return
        val result: Result<ChannelInfo> = if (BaseRespHelper.isSuccess(baseResp)) {
            // The old heartbeat is stopped before channel info is checked, so a success code
            // without channel info leaves no heartbeat running.
            bizImpl.stopHeartbeat()
            val data = body.rsp.channelInfo
            if (data != null) {
                bizImpl.startHeartbeat(data.sid)
                bizImpl.mutableChannelInfo.postValue(data)
                bizImpl.mutableChannelNotifyType.postValue(IAthChannelBiz.ChannelNotifyType.DEFAULT)
                Result.Success(data)
            } else {
                Result.Failure(baseResp.code, baseResp.message, null, baseResp)
            }
        } else {
            Result.Failure(baseResp.code, baseResp.message, null, baseResp)
        }

        // Elapsed time is wall-clock milliseconds since sendRequestStartTime; for example, a start
        // of 1000 and a current time of 1250 gives 250.
        StatisticsReporter.reportResult(
            apiName = apiName,
            time = Date().time - sendRequestStartTime,
            result = result
        )

        reqParam.element?.apply {
            service.log(this, apiName, body.rsp, result is Result.Success)
        }
        // Resuming comes last, so the caller gets the result only after the state posts, the
        // report and the log have been issued.
        continuation.resume(result)

    }
}
