/*
 * Completes a suspended resetUnread call once the chat store answers. Like the other callbacks, it
 * reports elapsed time and outcome to StatsReporter, then resumes the continuation. It also holds
 * the ChatMessageImpl so the success log can show the chat's unread count after the reset.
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

class ResetUnreadCallback(
    private val startTime: Long,
    private val continuation: CancellableContinuation<Result<Unit>>,
    private val chatMessage: ChatMessageImpl
) : HMR.Completion {

    override fun onSuccess() {
        val requestDuration = Date().time - startTime
        StatsReporter.reportApiCall("resetUnread", requestDuration, 0, "")
        continuation.resume(Result.Success(Unit))
        HmrServices.logger.i("IAthChat", "[resetUnread] success unreadNum = ${chatMessage.chat.unreadNum}")
    }

    override fun onFailed(err: Error?) {
        val requestDuration = Date().time - startTime
        // Missing error details become code -1 and an empty description.
        val errCode = err?.code ?: -1
        val errDesc = err?.desc ?: ""
        StatsReporter.reportApiCall("resetUnread", requestDuration, errCode, errDesc)
        continuation.resume(Result.Failure<Unit>(errCode, errDesc))
        HmrServices.logger.e("IAthChat", "[resetUnread] error:$err")
    }
}
