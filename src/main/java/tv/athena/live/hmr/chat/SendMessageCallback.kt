/*
 * Carries the outcome of one chatService.send call back to the coroutine suspended in sendMessage.
 * Success reports code 0 and an empty description, and failure reports the error's code and
 * description, each with the elapsed milliseconds since startTime. The continuation then resumes
 * with the matching Result, and the outcome is logged.
 */
package tv.athena.live.hmr.chat

import com.syroren.im.Error
import com.syroren.im.HMR
import kotlinx.coroutines.CancellableContinuation
import tv.athena.live.base.Result
import tv.athena.live.hmr.base.inject.HmrServices
import tv.athena.live.hmr.stats.StatsReporter
import java.util.Date
import kotlin.coroutines.resume

class SendMessageCallback(
    private val startTime: Long,
    private val continuation: CancellableContinuation<Result<Unit>>
) : HMR.Completion {

    override fun onSuccess() {
        val requestDuration = Date().time - startTime
        StatsReporter.reportApiCall(
            "sendMessage",
            requestDuration,
            0,
            ""
        )
        continuation.resume(Result.Success(Unit))
        HmrServices.logger.i("IAthChat", "[sendMessage] success")
    }

    override fun onFailed(err: Error?) {
        val requestDuration = Date().time - startTime
        // If err is null, the code falls back to -1, so the failure still differs from the success
        // code 0.
        val errCode = err?.code ?: -1
        val errDesc = err?.desc ?: ""
        StatsReporter.reportApiCall(
            "sendMessage",
            requestDuration,
            errCode,
            errDesc
        )
        continuation.resume(Result.Failure<Unit>(errCode, errDesc))
        HmrServices.logger.e("IAthChat", "[sendMessage] error:$err")
    }
}
