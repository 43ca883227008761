/*
 * Turns the completion of one fetchMessages request into the result of a suspended listMessages
 * call. Both outcomes report the elapsed milliseconds since startTime to StatsReporter, then
 * resume the continuation, then log. Success reports code 0 with an empty description.
 */
package tv.athena.live.hmr.chat

import com.syroren.im.Error
import com.syroren.im.HMR
import com.syroren.im.model.chat.Message
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.hmr.base.inject.HmrServices
import tv.athena.live.hmr.stats.StatsReporter
import java.util.Date
import kotlin.coroutines.resume

class ListMessagesCallback(
    private val startTime: Long,
    private val continuation: CancellableContinuation<Result<List<Message>>>
) : HMR.CompletionArg<List<Message>> {

    override fun onSuccess(arg: List<Message>?) {
        handleSuccess(arg)
    }

    override fun onFailed(err: Error?) {
        val requestDuration = Date().time - startTime
        // With no error object, the failure carries code -1 and an empty description.
        val errCode = err?.code ?: -1
        val errDesc = err?.desc ?: ""
        StatsReporter.reportApiCall(
            "listMessages",
            requestDuration,
            errCode,
            errDesc
        )
        continuation.resume(Result.Failure<List<Message>>(errCode, errDesc))
        HmrServices.logger.e("IAthChat", "[listMessages] error:$err")
    }

    private fun handleSuccess(list: List<Message>?) {
        val requestDuration = Date().time - startTime
        StatsReporter.reportApiCall(
            "listMessages",
            requestDuration,
            0,
            ""
        )
        // A null list from the service is resumed as an empty list, so a successful Result never
        // holds null.
        continuation.resume(Result.Success(list ?: emptyList()))
        HmrServices.logger.i("IAthChat", "[listMessages] success")
    }
}
