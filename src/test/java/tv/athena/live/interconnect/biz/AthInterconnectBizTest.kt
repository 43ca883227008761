package tv.athena.live.interconnect.biz

import android.app.Application
import com.yy.lpfm2.clientproto.BaseResp
import com.yy.lpfm2.clientproto.GetApplyConnectListReq
import com.yy.lpfm2.clientproto.GetApplyConnectListResp
import com.yy.lpfm2.clientproto.InviteLiveInterconnectResultUnicast
import com.yy.lpfm2.clientproto.InviteLiveInterconnectUnicast
import com.yy.lpfm2.clientproto.LiveInterconnectUpdateInfo
import com.yy.lpfm2.clientproto.LiveInterconnectUpdateUnicast
import com.yy.lpfm2.clientproto.ReconnectResp
import com.yy.lpfm2.clientproto.RefuseType
import com.yy.lpfm2.clientproto.ReplyInviteLiveInterconnectResp
import com.yy.lpfm2.common.MediaType
import org.junit.After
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
import tv.athena.live.interconnect.biz.single.LinkMicState
import tv.athena.live.interconnect.biz.single.LinkMicStateListener
import tv.athena.live.interconnect.biz.single.StateType

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AthInterconnectBizTest {

    private val service = BizTestService
    private val biz = AthInterconnectBizImpl()
    private val heard = mutableListOf<Pair<String, StateType>>()

    private fun result(accept: Boolean) = service.push(
        StringIdentifier("lpfm2LiveInterconnect", "inviteLiveInterconnectResultUnicast"),
        InviteLiveInterconnectResultUnicast.ADAPTER.encode(InviteLiveInterconnectResultUnicast(isAccept = accept, inviteeSid = "s2", connectId = "c1"))
    )

    private fun update(uid: Long, status: Int) = service.push(
        StringIdentifier("lpfm2LiveInterconnect", "liveInterconnectUpdateUnicast"),
        LiveInterconnectUpdateUnicast.ADAPTER.encode(
            LiveInterconnectUpdateUnicast(connectId = "c1", updateInfos = listOf(LiveInterconnectUpdateInfo(sid = "s2", uid = uid, connectStatus = status)))
        )
    )

    @Before
    fun setUp() {
        service.init(RuntimeEnvironment.getApplication())
        biz.init(9L)
        biz.addLinkMicStateListener(object : LinkMicStateListener {
            override fun onStateUpdate(sid: String, token: String, stateType: StateType, state: LinkMicState) {
                heard += sid to stateType
            }

            override fun onRecInviteLiveInterconnectUnicast(unicast: InviteLiveInterconnectUnicast) {}
        })
    }

    @After
    fun tearDown() = biz.deInit()

    @Test
    fun anAcceptedInviteLinksTheMicOnceAndAClosedUpdateOfThisUserEndsIt() {
        result(accept = true)
        result(accept = true)
        assertEquals(listOf("s2" to StateType.STATE_LINK_MIC), heard)

        update(uid = 8L, status = 2) // another user's link
        update(uid = 9L, status = 1) // already linked
        assertEquals(1, heard.size)

        update(uid = 9L, status = 2)
        assertEquals("s2" to StateType.STATE_CLOSE, heard.last())
    }

    @Test
    fun getApplyConnectListAsksTheInterconnectServerAndReturnsItsAnswer() {
        val resp = GetApplyConnectListResp(baseResp = BaseResp(code = 0))
        val result = service.answered({ biz.getApplyConnectList("s1", 1) }) {
            service.answer!!(GetApplyConnectListResp.ADAPTER.encode(resp))
        }

        val msg = service.sent.last()
        assertEquals(StringIdentifier("lpfm2LiveInterconnect", "getApplyConnectList"), msg.identifier)
        assertEquals(GetApplyConnectListReq("s1", 1), GetApplyConnectListReq.ADAPTER.decode(msg.body))
        assertEquals(Result.Success(resp), result)
    }

    @Test
    fun aRefusedBaseRespIsAFailureCarryingTheServerCodeAndTheBaseResp() {
        val baseResp = BaseResp(code = -5, message = "busy")
        val result = service.answered({ biz.reconnect("s1", 1) }) {
            service.answer!!(ReconnectResp.ADAPTER.encode(ReconnectResp(baseResp = baseResp)))
        }
        assertEquals(Result.Failure<ReconnectResp>(-5, "busy", null, baseResp), result)
        assertEquals("10/android/reconnect" to "-5", service.reported.last())
    }

    @Test
    fun aReplyWithoutBaseRespEndsTheCallAsAReportedFailure() {
        val result = service.answered({ biz.reconnect("s1", 1) }) {
            service.answer!!(ReconnectResp.ADAPTER.encode(ReconnectResp()))
        }
        assertEquals(Result.Failure<ReconnectResp>(), result)
        assertEquals("10/android/reconnect" to "-1", service.reported.last())
    }

    @Test
    fun anAcceptTheServerRefusesLinksNothing() {
        service.answered({ biz.replyInviteLiveInterconnect(true, "s1", 8L, "s2", 1, RefuseType.RT_MANUAL_REFUSE, MediaType.MT_AV, "", "c1") }) {
            service.answer!!(ReplyInviteLiveInterconnectResp.ADAPTER.encode(ReplyInviteLiveInterconnectResp(baseResp = BaseResp(code = -5))))
        }

        update(uid = 9L, status = 2) // closes only a link that was made
        assertEquals(emptyList<Pair<String, StateType>>(), heard)
    }

    @Test
    fun anUpdateOfAChannelNeverLinkedIsIgnored() {
        update(uid = 9L, status = 1)
        assertEquals(emptyList<Pair<String, StateType>>(), heard)
    }
}
