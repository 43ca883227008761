package tv.athena.live.relationship.biz

import android.app.Application
import com.yy.lpfm2.clientproto.UserInfo
import com.yy.spf.proto.BaseResp
import com.yy.spf.proto.UpdateFriendRemarkReq
import com.yy.spf.proto.UpdateFriendRemarkResp
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.athena.live.BizTestService
import tv.athena.live.base.Result
import tv.athena.live.base.service.StringIdentifier
import tv.athena.live.relationship.persistence.FriendEntity
import tv.athena.live.relationship.search.FriendDbSource
import tv.athena.live.service.ChannelModule

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AthRelationshipBizTest {

    private val service = BizTestService
    private val store = FriendDbSource()

    @Before
    fun setUp() {
        service.init(RuntimeEnvironment.getApplication())
        store.put(7L, listOf(FriendEntity().updateFromUserInfo("", UserInfo(uid = 3L, nickName = "carl"))))
    }

    private fun updateRemark(code: Int) = service.answered({
        ChannelModule.getBizService(IAthRelationshipBiz::class.java).updateFriendRemark(7L, 3L, "cousin")
    }) {
        service.answer!!(UpdateFriendRemarkResp.ADAPTER.encode(UpdateFriendRemarkResp(baseResp = BaseResp(code = code, message = "m"))))
    }

    @Test
    fun anAcceptedRemarkIsSentToTheRelationshipServerAndKeptForTheFriend() {
        assertEquals(Result.Success(Unit), updateRemark(0))

        val msg = service.sent.last()
        assertEquals(StringIdentifier("spfRelationshipChain", "updateFriendRemark"), msg.identifier)
        assertEquals(UpdateFriendRemarkReq(7L, 3L, "cousin"), UpdateFriendRemarkReq.ADAPTER.decode(msg.body))
        assertEquals("cousin", store.getByUid(7L, 3L).single().remark)
    }

    @Test
    fun aRefusedRemarkLeavesTheStoredFriendAsItWas() {
        assertEquals(Result.Failure<Unit>(4, "m", null), updateRemark(4))
        assertEquals("", store.getByUid(7L, 3L).single().remark)
    }
}
