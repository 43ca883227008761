/*
 * Turns a friend-remark update reply into Result<Unit> based only on the base response code, since
 * no payload is expected. The result is reported with its duration, logged through biz with the
 * stored request and used to resume the waiting coroutine.
 */
package tv.athena.live.relationship.biz

import com.squareup.wire.Message
import com.yy.spf.proto.UpdateFriendRemarkReq
import com.yy.spf.proto.UpdateFriendRemarkResp
import java.util.Date
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody

internal class UpdateFriendRemarkSuccessHandler(
    private val apiName: Ref.ObjectRef<String>,
    private val sendRequestStartTime: Long,
    private val reqParam: Ref.ObjectRef<Message<*, *>>,
    private val continuation: CancellableContinuation<Any?>,
    private val biz: AthRelationshipBizImpl,
    private val bizOuter: AthRelationshipBizImpl,
    private val req: UpdateFriendRemarkReq
) : (SuccessBody<UpdateFriendRemarkResp>) -> Unit {

    override operator fun invoke(body: SuccessBody<UpdateFriendRemarkResp>) {
        val resp = body.rsp.baseResp
        // 检查是否获取到 resp 正常返回即可 具体业务错误码为发送方处理
        if (resp != null) {
            // Code 0 gives Success(Unit), and any other code, say 4, gives Failure(4, message).
            val result: Result<Unit> = if (resp.code == 0) {
                Result.Success(Unit)
            } else {
                Result.Failure(resp.code, resp.message, null)
            }
            // The elapsed time is the current epoch millis minus sendRequestStartTime.
            StatisticsReporter.reportResult(apiName.element,
                Date().time - sendRequestStartTime, result)
            val element = reqParam.element
            if (element != null) {
                // The request is logged only if reqParam holds a value now, along with a flag for
                // whether the result was a success.
                biz.log(element, apiName.element, body.rsp, result is Result.Success<Unit>)
            }
            continuation.resume(result)
        } else {
            // A reply without baseResp resumes with a default Failure and is neither reported nor
            // logged.
            continuation.resume(Result.Failure<Unit>())
        }
    }

}
