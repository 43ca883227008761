package tv.athena.live.user.biz

import android.app.Application
import com.yy.lpfm2.clientproto.BaseResp
import com.yy.lpfm2.clientproto.GetUserInfoByImidResp
import com.yy.lpfm2.clientproto.GetUserInfoReq
import com.yy.lpfm2.clientproto.GetUserInfoResp
import com.yy.lpfm2.clientproto.UpsertUserInfoResp
import com.yy.lpfm2.clientproto.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.athena.live.BizTestService
import tv.athena.live.base.Result
import tv.athena.live.base.service.StringIdentifier
import tv.athena.live.service.ChannelModule

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AthUserBizTest {

    private val service = BizTestService

    @Before
    fun setUp() = service.init(RuntimeEnvironment.getApplication())

    @Test
    fun getUserInfoAsksTheUserServerAndCachesTheAnsweredUser() {
        val biz = ChannelModule.getBizService(IAthUserBiz::class.java)
        val user = UserInfo(uid = 42L, nickName = "ann")
        val result = service.answered({ biz.getUserInfo(42L) }) {
            service.answer!!(GetUserInfoResp.ADAPTER.encode(GetUserInfoResp(baseResp = BaseResp(code = 0), userInfo = user)))
        }

        val msg = service.sent.last()
        assertEquals(StringIdentifier("lpfm2User", "getUserInfo"), msg.identifier)
        assertEquals(GetUserInfoReq(42L), GetUserInfoReq.ADAPTER.decode(msg.body))
        assertEquals(Result.Success(user), result)
        assertEquals(user, biz.getUserInfoFromCache(42L))
        assertEquals("10/android/getUserInfo" to "0", service.reported.last())
    }

    @Test
    fun aRefusedBaseRespIsAFailureWithTheServerCodeAndNothingIsCached() {
        val biz = AthUserBizImpl()
        val baseResp = BaseResp(code = -3, message = "no such user")
        val result = service.answered({ biz.getUserInfo(43L) }) {
            service.answer!!(GetUserInfoResp.ADAPTER.encode(GetUserInfoResp(baseResp = baseResp, userInfo = UserInfo(uid = 43L))))
        }

        assertEquals(Result.Failure<UserInfo>(-3, "no such user", null, baseResp), result)
        assertNull(biz.getUserInfoFromCache(43L))
        assertEquals("10/android/getUserInfo" to "-3", service.reported.last())
    }

    @Test
    fun aFailedSendResumesWithTheTransportCodeAndCause() {
        val cause = RuntimeException("timeout")
        val result = service.answered({ AthUserBizImpl().updateUserInfo(UserInfo(uid = 5L)) }) {
            service.fail!!(408, "timeout", cause)
        }

        result as Result.Failure
        assertEquals(408, result.errorCode)
        assertSame(cause, result.throwable)
        assertEquals("10/android/updateUserInfo" to "408", service.reported.last())
    }

    @Test
    fun anAcceptedUpdateIsSuccessTrue() {
        val result = service.answered({ AthUserBizImpl().updateUserInfo(UserInfo(uid = 5L)) }) {
            service.answer!!(UpsertUserInfoResp.ADAPTER.encode(UpsertUserInfoResp(baseResp = BaseResp(code = 0))))
        }
        assertTrue(result is Result.Success && result.value)
    }

    @Test
    fun aReplyWithoutBaseRespEndsTheCallAsAReportedFailure() {
        val result = service.answered({ AthUserBizImpl().getUserInfo(44L) }) {
            service.answer!!(GetUserInfoResp.ADAPTER.encode(GetUserInfoResp(userInfo = UserInfo(uid = 44L))))
        }

        assertEquals(Result.Failure<UserInfo>(), result)
        assertEquals("10/android/getUserInfo" to "-1", service.reported.last())
    }

    @Test
    fun anAcceptedImidLookupWithoutUserIsAFailure() {
        val baseResp = BaseResp(code = 0)
        val result = service.answered({ AthUserBizImpl().getUserInfoByImid(7L) }) {
            service.answer!!(GetUserInfoByImidResp.ADAPTER.encode(GetUserInfoByImidResp(baseResp = baseResp)))
        }
        assertEquals(Result.Failure<UserInfo>(0, "", null, baseResp), result)
    }
}
