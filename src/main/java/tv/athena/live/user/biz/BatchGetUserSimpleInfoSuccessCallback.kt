/*
 * Handles a BatchGetUserSimpleInfo response the same way the full-info callback does. On a
 * successful base response with userInfo present, every entry is cached by uid and the list
 * becomes Result.Success; otherwise a Result.Failure carries the server code, message and base
 * response. Reporting, logging and resuming follow in that order.
 */
package tv.athena.live.user.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BatchGetUserSimpleInfoReq
import com.yy.lpfm2.clientproto.BatchGetUserSimpleInfoResp
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

internal class BatchGetUserSimpleInfoSuccessCallback(
    val sendRequestStartTime: Long,
    val reqParam: Ref.ObjectRef<Any?>,
    val continuation: CancellableContinuation<Result<Any>>,
    val service: IBizService,
    val apiName: String,
    val req: BatchGetUserSimpleInfoReq,
    val userBizImpl: AthUserBizImpl
) : (SuccessBody<BatchGetUserSimpleInfoResp>) -> Unit {
    override fun invoke(body: SuccessBody<BatchGetUserSimpleInfoResp>) {
        // Nothing is reported, logged or resumed when baseResp is absent.
        body.rsp.baseResp?.let { baseRsp ->
            val data = if (BaseRespHelper.isSuccess(baseRsp)) {
                body.rsp.userInfo?.toList()
            } else {
                null
            }
            val result = if (data != null) {
                // An empty userInfo list still counts as success: nothing is cached, and Success
                // wraps an empty list.
                data.forEach {
                    userBizImpl.cache.put(it.uid, it)
                }
                Result.Success(data) as Result<Any>

            } else {
                Result.Failure<Any>(baseRsp.code, baseRsp.message, null, baseRsp)
            }
            StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)
            (reqParam.element as Message<*, *>?)?.let {
                // The boolean passed to log is true only for the Success branch.
                service.log(it, apiName, body.rsp, result is Result.Success)
            }
            continuation.resumeWith(kotlin.Result.success(result))
        }
    }
}
