package tv.athena.live.service.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.BaseResp
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import tv.athena.live.base.Result
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.request.Call
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.utils.BaseRespHelper

/**
 * Sends the request that doSend makes and suspends until it is answered. A transport failure
 * resumes with its code and message; a response resumes with Success when its baseResp succeeds
 * and getResult gives a value, else with a Failure carrying the baseResp; a response without a
 * baseResp resumes with a Failure of code -1. Each outcome is reported with its elapsed time and logged first.
 */
suspend inline fun <Resp : Message<*, *>, Data> IBizService.sendRequest(
    apiName: String,
    crossinline doSend: () -> Call<Resp>,
    crossinline getBaseResp: (SuccessBody<Resp>) -> BaseResp?,
    crossinline getResult: (Resp) -> Data?
): Result<Data> = suspendCancellableCoroutine { continuation ->
    val sendRequestStartTime = Date().time
    val call = doSend()
    val reqParam = call.getReqParam()
    call.enqueue({ failure ->
        StatisticsReporter.reportCode(apiName, Date().time - sendRequestStartTime, failure.errorCode)
        reqParam?.let { log(it, apiName, failure) }
        continuation.resume(Result.Failure(failure.errorCode, failure.msg ?: "", failure.throwable))
    }, { body ->
        val baseResp = getBaseResp(body)
        val data = if (baseResp != null && BaseRespHelper.isSuccess(baseResp)) getResult(body.rsp) else null
        val result: Result<Data> = if (data != null) Result.Success(data) else Result.Failure(baseResp?.code ?: -1, baseResp?.message ?: "", null, baseResp)
        StatisticsReporter.reportResult(apiName, Date().time - sendRequestStartTime, result)
        reqParam?.let { log(it, apiName, body.rsp, result is Result.Success) }
        continuation.resume(result)
    })
}

/**
 * As above, with the baseResp that every live-room response carries.
 */
suspend inline fun <Resp : Message<*, *>, Data> IBizService.sendRequest(
    apiName: String,
    crossinline doSend: () -> Call<Resp>,
    crossinline getResult: (Resp) -> Data?
): Result<Data> = sendRequest(apiName, doSend, { baseRespOf(it.rsp) }, getResult)

/**
 * Sends req through doSend and resumes with the whole response.
 */
@Suppress("UNUSED_PARAMETER")
suspend inline fun <Resp : Message<*, *>> IBizService.sendRequest(
    apiName: String,
    req: Message<*, *>,
    crossinline doSend: () -> Call<Resp>
): Result<Resp> = sendRequest(apiName, doSend) { it }

/**
 * The response's baseResp field, read through its getter; null when the message has none.
 */
@PublishedApi
internal fun baseRespOf(rsp: Message<*, *>): BaseResp? =
    rsp.javaClass.methods.firstOrNull { it.name == "getBaseResp" && it.parameterCount == 0 }?.invoke(rsp) as? BaseResp
