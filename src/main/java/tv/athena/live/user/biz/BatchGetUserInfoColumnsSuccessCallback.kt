/*
 * Handles a BatchGetUserInfoColumns response. When the base response reports success, keyIndex and
 * dataSet are wrapped in an IndexedTable as Result.Success; otherwise a Result.Failure carries the
 * server code, message and base response. The result is reported, logged with its success flag,
 * then handed to the waiting coroutine.
 */
package tv.athena.live.user.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BatchGetUserInfoColumnsReq
import com.yy.lpfm2.clientproto.BatchGetUserInfoColumnsResp
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.user.biz.model.IndexedTable
import tv.athena.live.utils.BaseRespHelper

internal class BatchGetUserInfoColumnsSuccessCallback(
    val sendRequestStartTime: Long,
    val reqParam: Ref.ObjectRef<Any?>,
    val continuation: CancellableContinuation<Result<Any>>,
    val service: IBizService,
    val apiName: String,
    val req: BatchGetUserInfoColumnsReq
) : (SuccessBody<BatchGetUserInfoColumnsResp>) -> Unit {
    override fun invoke(body: SuccessBody<BatchGetUserInfoColumnsResp>) {
        // Reporting, logging and resuming happen only when baseResp is present.
        body.rsp.baseResp?.let { baseRsp ->
            val result = if (BaseRespHelper.isSuccess(baseRsp)) {
                val indexedTable = IndexedTable(body.rsp.keyIndex, body.rsp.dataSet)
                Result.Success(indexedTable) as Result<Any>
            } else {
                Result.Failure<Any>(baseRsp.code, baseRsp.message, null, baseRsp)
            }
            // Elapsed time is the current epoch milliseconds minus sendRequestStartTime, so a
            // start of 1000 and a reply at 1250 reports 250.
            StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)
            (reqParam.element as Message<*, *>?)?.let {
                service.log(it, apiName, body.rsp, result is Result.Success)
            }
            continuation.resumeWith(kotlin.Result.success(result))
        }
    }
}
