package tv.athena.maixu.core

import android.app.Application
import android.os.Looper
import com.yy.lpfm2.clientproto.BaseResp
import com.yy.lpfm2.clientproto.maixu.PCommonMaixuRes
import com.yy.lpfm2.clientproto.maixu.PMoveQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.athena.live.base.Result
import tv.athena.live.base.log.SilentLog
import tv.athena.live.base.service.IAthService
import tv.athena.live.base.service.ISubscription
import tv.athena.live.base.service.Identifier
import tv.athena.live.base.service.ServiceMessage
import tv.athena.live.base.service.StringIdentifier
import tv.athena.maixu.api.model.CommonMaixuRes

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaixuRequestTest {

    private class Service : IAthService {
        var sent: ServiceMessage? = null
        var answer: ((Any) -> Unit)? = null
        override fun send(message: ServiceMessage, onSuccess: (Any) -> Unit, onError: (Int, String, Throwable?) -> Unit) {
            sent = message
            answer = onSuccess
        }
        override fun subscribe(identifier: Identifier, handler: (Any) -> Unit): ISubscription? = null
        override fun removeParser(identifier: Identifier) = false
        override fun addParser(identifier: Identifier, parser: (ByteArray) -> Any) = true
        override fun getState() = IAthService.State.CONNECTED
        override fun addStateChangedListener(listener: (IAthService.State, IAthService.State) -> Unit) {}
        override fun updateHeaders(params: Map<String, String>) {}
    }

    companion object {
        // the request api is built once per process and keeps the first service it is handed
        private val service = Service()
        private val core = MaixuCoreImpl(service, SilentLog) { 7L }
    }

    private fun moveQueue(answer: PCommonMaixuRes): Result<CommonMaixuRes>? {
        var result: Result<CommonMaixuRes>? = null
        GlobalScope.launch(Dispatchers.Unconfined) { result = core.moveQueue(4294967295L, true) }
        service.answer!!(PCommonMaixuRes.ADAPTER.encode(answer))
        shadowOf(Looper.getMainLooper()).idle()
        return result
    }

    @Test
    fun moveQueueGoesToTheMaixuServerAndItsIdsComeBackUnsigned() {
        val result = moveQueue(PCommonMaixuRes(baseResp = BaseResp(code = 0, message = "ok"), topSid = -2, subSid = 3, uid = -1))

        val sent = service.sent!!
        assertEquals(StringIdentifier("lpfm2MaixuProxy", "MoveQueue"), sent.identifier)
        assertEquals(mapOf("tid" to "7"), sent.headers)
        assertEquals(PMoveQueue(uid = -1, down = true), PMoveQueue.ADAPTER.decode(sent.body))
        assertEquals(
            Result.Success(CommonMaixuRes(tv.athena.maixu.api.model.BaseResp(0, "ok", 0L, 0, ""), 4294967294L, 3L, 4294967295L)),
            result
        )
    }

    @Test
    fun aServerCodeOtherThanSuccessIsAFailureWithItsMessage() {
        val result = moveQueue(PCommonMaixuRes(baseResp = BaseResp(code = 3, message = "queue full")))
        assertEquals(Result.Failure<CommonMaixuRes>(3, "queue full"), result)
    }
}
