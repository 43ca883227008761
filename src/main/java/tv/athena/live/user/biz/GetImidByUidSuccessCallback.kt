/*
 * Turns a GetImidByUid response into a Result for the suspended caller. A successful base response
 * yields Result.Success wrapping rsp.imid, and any other yields Result.Failure with the server
 * code, message and base response. The result is then reported with elapsed milliseconds, logged
 * alongside the request, and delivered by resuming the continuation.
 */
package tv.athena.live.user.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.GetImidByUidReq
import com.yy.lpfm2.clientproto.GetImidByUidResp
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

internal class GetImidByUidSuccessCallback(
    val sendRequestStartTime: Long,
    val reqParam: Ref.ObjectRef<Any?>,
    val continuation: CancellableContinuation<Result<Any>>,
    val service: IBizService,
    val apiName: String,
    val req: GetImidByUidReq
) : (SuccessBody<GetImidByUidResp>) -> Unit {
    override fun invoke(body: SuccessBody<GetImidByUidResp>) {
        body.rsp.baseResp?.let { baseRsp ->
            val result = if (BaseRespHelper.isSuccess(baseRsp)) {
                // Unlike the user-info callbacks, success here does not depend on a payload being
                // present; imid is wrapped as it is.
                val data = body.rsp.imid
                Result.Success(data) as Result<Any>
            } else {
                Result.Failure<Any>(baseRsp.code, baseRsp.message, null, baseRsp)
            }
            StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)
            (reqParam.element as Message<*, *>?)?.let {
                service.log(it, apiName, body.rsp, result is Result.Success)
            }
            continuation.resumeWith(kotlin.Result.success(result))
        }
    }
}
