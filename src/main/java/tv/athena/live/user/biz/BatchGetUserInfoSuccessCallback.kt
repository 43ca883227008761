/*
 * Converts a BatchGetUserInfo response into a Result for a suspended caller and fills the user
 * cache on success. A list is produced only when the base response succeeds and userInfo is
 * present. Any other case becomes a Result.Failure carrying the base response's code and message.
 */
package tv.athena.live.user.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BatchGetUserInfoReq
import com.yy.lpfm2.clientproto.BatchGetUserInfoResp
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.service.biz.IBizService
import tv.athena.live.utils.BaseRespHelper

internal class BatchGetUserInfoSuccessCallback(
    val sendRequestStartTime: Long,
    val reqParam: Ref.ObjectRef<Any?>,
    val continuation: CancellableContinuation<Result<Any>>,
    val service: IBizService,
    val apiName: String,
    val req: BatchGetUserInfoReq,
    val userBizImpl: AthUserBizImpl
) : (SuccessBody<BatchGetUserInfoResp>) -> Unit {
    override fun invoke(body: SuccessBody<BatchGetUserInfoResp>) {
        body.rsp.baseResp?.let { baseRsp ->
            val data = if (BaseRespHelper.isSuccess(baseRsp)) {
                body.rsp.userInfo?.toList()
            } else {
                null
            }
            // A successful baseResp with no userInfo also lands in the Failure branch, still
            // carrying the success code from baseRsp.
            val result = if (data != null) {
                data.forEach {
                    // Entries are cached by uid before the continuation resumes, so code running
                    // after the await can already read them.
                    userBizImpl.cache.put(it.uid, it)
                }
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
