/*
 * Bridges one addOrUpdateMessage completion from the HMR callback interface back into a suspended
 * coroutine. Each outcome measures the time since startTime and reports it to StatsReporter with a
 * code and description. It then resumes the continuation with a Result, and logs last.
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

class AddOrUpdateCallback(
    private val startTime: Long,
    private val continuation: CancellableContinuation<Result<Unit>>
) : HMR.Completion {

    override fun onSuccess() {
        val requestDuration = Date().time - startTime
        StatsReporter.reportApiCall(
            "addOrUpdateMessage",
            requestDuration,
            0,
            ""
        )
        continuation.resume(Result.Success(Unit))
        HmrServices.logger.i("IAthChat", "[addOrUpdateMessage] success")
    }

    override fun onFailed(err: Error?) {
        val requestDuration = Date().time - startTime
        // A null error still yields a failure: code -1 and an empty description go to both the
        // stats report and the Result.
        val errCode = err?.code ?: -1
        val errDesc = err?.desc ?: ""
        StatsReporter.reportApiCall(
            "addOrUpdateMessage",
            requestDuration,
            errCode,
            errDesc
        )
        continuation.resume(Result.Failure<Unit>(errCode, errDesc))
        HmrServices.logger.e("IAthChat", "[addOrUpdateMessage] error:$err")
    }
}
