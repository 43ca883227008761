package tv.athena.live.user.biz

import android.app.Application
import android.os.Looper
import com.yy.lpfm2.clientproto.BaseResp
import com.yy.lpfm2.clientproto.GetUserInfoReq
import com.yy.lpfm2.clientproto.GetUserInfoResp
import com.yy.lpfm2.clientproto.UpsertUserInfoResp
import com.yy.lpfm2.clientproto.UserInfo
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.athena.live.base.Result
import tv.athena.live.base.log.IAthLog
import tv.athena.live.base.service.IAthService
import tv.athena.live.base.service.ISubscription
import tv.athena.live.base.service.Identifier
import tv.athena.live.base.service.ServiceMessage
import tv.athena.live.base.service.StringIdentifier
import tv.athena.live.base.statistics.IStatistics
import tv.athena.live.service.ChannelModule
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AthUserBizTest {

    /** Keeps what is sent; the test answers in the server's place. */
    private class FakeService : IAthService {
        val sent = mutableListOf<ServiceMessage>()
        var answer: ((Any) -> Unit)? = null
        var fail: ((Int, String, Throwable?) -> Unit)? = null

        override fun send(message: ServiceMessage, onSuccess: (Any) -> Unit, onError: (Int, String, Throwable?) -> Unit) {
            sent += message
            answer = onSuccess
            fail = onError
        }

        override fun subscribe(identifier: Identifier, handler: (Any) -> Unit): ISubscription? = null
        override fun removeParser(identifier: Identifier) = false
        override fun addParser(identifier: Identifier, parser: (ByteArray) -> Any) = true
        override fun getState() = IAthService.State.BINDED
        override fun addStateChangedListener(listener: (IAthService.State, IAthService.State) -> Unit) {}
        override fun updateHeaders(params: Map<String, String>) {}
    }

    companion object {
        private val service = FakeService()
        private val reported = mutableListOf<Pair<String, String>>()

        init {
            val silent = Proxy.newProxyInstance(IAthLog::class.java.classLoader, arrayOf(IAthLog::class.java)) { _, _, _ -> null } as IAthLog
            val statistics = Proxy.newProxyInstance(IStatistics::class.java.classLoader, arrayOf(IStatistics::class.java)) { _, m, args ->
                if (m.name == "reportReturnCode") reported += args[1] as String to args[3] as String
                null
            } as IStatistics
            ChannelModule.initialize("10", { 7L }, service, RuntimeEnvironment.getApplication(), silent, statistics)
        }
    }

    private fun <T> answered(call: suspend () -> T, answer: () -> Unit): T {
        val result: Deferred<T> = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { call() }
        answer()
        shadowOf(Looper.getMainLooper()).idle()
        return result.getCompleted()
    }

    @Test
    fun getUserInfoAsksTheUserServerAndCachesTheAnsweredUser() {
        val biz = AthUserBizImpl()
        val user = UserInfo(uid = 42L, nickName = "ann")
        val result = answered({ biz.getUserInfo(42L) }) {
            service.answer!!(GetUserInfoResp.ADAPTER.encode(GetUserInfoResp(baseResp = BaseResp(code = 0), userInfo = user)))
        }

        val msg = service.sent.last()
        assertEquals(StringIdentifier("lpfm2User", "getUserInfo"), msg.identifier)
        assertEquals(GetUserInfoReq(42L), GetUserInfoReq.ADAPTER.decode(msg.body))
        assertEquals(Result.Success(user), result)
        assertEquals(user, biz.getUserInfoFromCache(42L))
        assertEquals("10/android/getUserInfo" to "0", reported.last())
    }

    @Test
    fun aRefusedBaseRespIsAFailureWithTheServerCodeAndNothingIsCached() {
        val biz = AthUserBizImpl()
        val baseResp = BaseResp(code = -3, message = "no such user")
        val result = answered({ biz.getUserInfo(43L) }) {
            service.answer!!(GetUserInfoResp.ADAPTER.encode(GetUserInfoResp(baseResp = baseResp, userInfo = UserInfo(uid = 43L))))
        }

        assertEquals(Result.Failure<UserInfo>(-3, "no such user", null, baseResp), result)
        assertNull(biz.getUserInfoFromCache(43L))
        assertEquals("10/android/getUserInfo" to "-3", reported.last())
    }

    @Test
    fun aFailedSendResumesWithTheTransportCodeAndCause() {
        val cause = RuntimeException("timeout")
        val result = answered({ AthUserBizImpl().updateUserInfo(UserInfo(uid = 5L)) }) {
            service.fail!!(408, "timeout", cause)
        }

        result as Result.Failure
        assertEquals(408, result.errorCode)
        assertSame(cause, result.throwable)
        assertEquals("10/android/updateUserInfo" to "408", reported.last())
    }

    @Test
    fun anAcceptedUpdateIsSuccessTrue() {
        val result = answered({ AthUserBizImpl().updateUserInfo(UserInfo(uid = 5L)) }) {
            service.answer!!(UpsertUserInfoResp.ADAPTER.encode(UpsertUserInfoResp(baseResp = BaseResp(code = 0))))
        }
        assertTrue(result is Result.Success && result.value)
    }
}
