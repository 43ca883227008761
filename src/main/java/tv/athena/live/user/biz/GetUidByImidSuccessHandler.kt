/*
 * Turns a delivered uid-by-imid response into a Result from its base status. A passing status
 * gives Success with the returned uid. A failing status gives Failure carrying the base code, the
 * message and the base response itself as extras. The result is then reported with its latency and
 * logged with the request if present, and the suspended caller resumes last.
 */
package tv.athena.live.user.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.GetUidByImidReq
import com.yy.lpfm2.clientproto.GetUidByImidResp
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

/** [AthUserBizImpl.getUidByImid] 成功 处理 */
internal class GetUidByImidSuccessHandler(
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>?>,
    private val continuation: CancellableContinuation<Result<Long>>,
    private val bizService: IBizService,
    private val apiName: String,
    private val req: GetUidByImidReq
) : (SuccessBody<GetUidByImidResp>) -> Unit {

    override fun invoke(body: SuccessBody<GetUidByImidResp>) {

        // Everything runs only when baseResp is present; a response without it resumes nothing
        // here.
        body.rsp.baseResp?.let {
            val result =
                if (BaseRespHelper.isSuccess(it)) {
                    // Once the status passes, the uid is used as returned, with no check on its
                    // value.
                    Result.Success(body.rsp.uid)
                } else {
                    Result.Failure(
                        errorCode = it.code,
                        errorMessage = it.message,
                        extras = it,
                        throwable = null
                    )
                }
            StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)
            reqParam.element?.let {
                // The last argument tells the log whether this call counted as a success.
                bizService.log(it, apiName, body.rsp, result is Result.Success)
            }
            continuation.resume(result)
        }
    }
}
