/*
 * Turns the callback-based blacklist operations of HmrServices.blacklistService into suspend
 * functions that return Result. Each call records a start time and passes the service a callback
 * holding that time and the suspended continuation. The callback reports the elapsed time and
 * error code to StatsReporter, resumes the coroutine with Success or Failure, and then logs the
 * outcome. Listener registration goes straight to BlacklistDispatcher.
 */
package tv.athena.live.hmr.blacklist

import com.syroren.im.Error
import com.syroren.im.HMR
import com.syroren.im.model.id.User
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import tv.athena.live.base.Result
import tv.athena.live.hmr.base.inject.HmrServices
import tv.athena.live.hmr.stats.StatsReporter

class AthBlacklistImpl : IAthBlacklist {
    /**
     * The coroutine stays suspended until ListCallback resumes it; no cancellation handler is
     * registered here.
     */
    override suspend fun list(): Result<List<Long>> = suspendCancellableCoroutine {
        // Wall-clock milliseconds; the callback reports Date().time minus this value, so a start
        // of 1000 and a reply at 1250 report 250.
        val time = Date().time
        HmrServices.blacklistService.listBlacklist(ListCallback(time, it))
    }

    override suspend fun isBlocked(uid: Long): Result<Boolean> = suspendCancellableCoroutine {
        val time = Date().time
        // The raw uid is wrapped in a User before it reaches the service.
        HmrServices.blacklistService.isBlocked(User(uid), IsBlockedCallback(time, it))
    }

    override suspend fun block(uid: Long): Result<Unit> = suspendCancellableCoroutine {
        val time = Date().time
        HmrServices.blacklistService.block(User(uid), BlockCallback(time, it))
    }

    override suspend fun unblock(uid: Long): Result<Unit> = suspendCancellableCoroutine {
        val time = Date().time
        HmrServices.blacklistService.unblock(User(uid), UnblockCallback(time, it))
    }

    /**
     * Removal goes through BlacklistDispatcher too, so a listener is removed by passing the same
     * instance.
     */
    override fun addBlacklistListener(listener: AthBlacklistListener) {
        BlacklistDispatcher.addListener(listener)
    }

    override fun removeBlacklistListener(listener: AthBlacklistListener) {
        BlacklistDispatcher.removeListener(listener)
    }

    /**
     * Completes a block call. The service returns no value, so success carries Unit and reports
     * code 0 with an empty description.
     */
    class BlockCallback(private val time: Long, private val continuation: CancellableContinuation<Result<Unit>>) : HMR.Completion {
        override fun onSuccess() {
            StatsReporter.reportApiCall("block", Date().time - time, 0, "")
            // Resuming comes before logging; a second resume on the same continuation would throw,
            // so the service must invoke only one callback method once.
            continuation.resume(Result.Success(Unit))
            HmrServices.logger.i("IAthBlacklist", "[block] success")
        }

        override fun onFailed(err: Error?) {
            // A null error becomes code -1 with an empty description, in both the stats report and
            // the returned Failure.
            StatsReporter.reportApiCall("block", Date().time - time, err?.code ?: -1, err?.desc ?: "")
            continuation.resume(Result.Failure(err?.code ?: -1, err?.desc ?: ""))
            HmrServices.logger.i("IAthBlacklist", "[block] failed")
        }

    }

    /**
     * Completes a list call, turning the service's User objects into plain ids.
     */
    class ListCallback(private val time: Long, private val continuation: CancellableContinuation<Result<List<Long>>>) : HMR.CompletionArg<List<User>?> {
        override fun onSuccess(result: List<User>?) {
            StatsReporter.reportApiCall("blacklist", Date().time - time, 0, "")
            // A null result becomes an empty list; otherwise only the user ids are kept, in service
            // order.
            val blacklist = result?.map { it.id }?.toMutableList()
            continuation.resume(Result.Success(blacklist ?: emptyList()))
            HmrServices.logger.i("IAthBlacklist", "[list] success")
        }

        override fun onFailed(err: Error?) {
            StatsReporter.reportApiCall("blacklist", Date().time - time, err?.code ?: -1, err?.desc ?: "")
            continuation.resume(Result.Failure(err?.code ?: -1, err?.desc ?: ""))
            HmrServices.logger.i("IAthBlacklist", "[list] failed")
        }

    }

    /**
     * Completes an isBlocked call; the service's boolean is passed through unchanged and appears
     * in the success log.
     */
    class IsBlockedCallback(private val time: Long, private val continuation: CancellableContinuation<Result<Boolean>>) : HMR.CompletionArg<Boolean> {
        override fun onSuccess(result: Boolean) {
            StatsReporter.reportApiCall("isBlocked", Date().time - time, 0, "")
            continuation.resume(Result.Success(result))
            HmrServices.logger.i("IAthBlacklist", "[isBlocked] success:$result")
        }

        override fun onFailed(err: Error?) {
            StatsReporter.reportApiCall("isBlocked", Date().time - time, err?.code ?: -1, err?.desc ?: "")
            continuation.resume(Result.Failure(err?.code ?: -1, err?.desc ?: ""))
            HmrServices.logger.i("IAthBlacklist", "[isBlocked] failed")
        }

    }

    /**
     * Same shape as BlockCallback, but stats and logs use the "unblock" key.
     */
    class UnblockCallback(private val time: Long, private val continuation: CancellableContinuation<Result<Unit>>) : HMR.Completion {

        override fun onSuccess() {
            StatsReporter.reportApiCall("unblock", Date().time - time, 0, "")
            continuation.resume(Result.Success(Unit))
            HmrServices.logger.i("IAthBlacklist", "[unblock] success")
        }

        override fun onFailed(err: Error?) {
            StatsReporter.reportApiCall("unblock", Date().time - time, err?.code ?: -1, err?.desc ?: "")
            continuation.resume(Result.Failure(err?.code ?: -1, err?.desc ?: ""))
            HmrServices.logger.i("IAthBlacklist", "[unblock] failed")
        }

    }

    companion object

}
