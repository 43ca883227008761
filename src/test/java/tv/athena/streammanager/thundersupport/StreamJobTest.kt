package tv.athena.streammanager.thundersupport

import android.app.Application
import android.os.Looper
import com.squareup.wire.Message
import com.thunder.livesdk.ThunderEngine
import com.thunder.livesdk.ThunderEngineConfig
import com.thunder.livesdk.ThunderEventHandler
import com.yy.lpfm2.clientproto.BaseResp
import com.yy.lpfm2.clientproto.GetCdnStreamConfigResp
import com.yy.lpfm2.clientproto.GetChannelStreamInfoV2Resp
import com.yy.lpfm2.clientproto.GetPublishDefinitionResp
import com.yy.lpfm2.clientproto.GetStreamConfigResp
import com.yy.lpfm2.clientproto.GetTokenReq
import com.yy.lpfm2.clientproto.GetTokenResp
import com.yy.lpfm2.clientproto.StartStreamReq
import com.yy.lpfm2.clientproto.StartStreamResp
import com.yy.lpfm2.clientproto.StreamConfig
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.athena.live.base.log.SilentLog
import tv.athena.live.base.service.IAthService
import tv.athena.live.base.service.ISubscription
import tv.athena.live.base.service.Identifier
import tv.athena.live.base.service.ServiceMessage
import tv.athena.live.base.service.StringIdentifier
import tv.athena.live.base.statistics.IStatistics

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreamJobTest {

    /** The stream server: answers each call of the stream manager at once, with a success. */
    private class Server : IAthService {
        val sent: MutableList<ServiceMessage> = Collections.synchronizedList(mutableListOf())
        override fun send(message: ServiceMessage, onSuccess: (Any) -> Unit, onError: (Int, String, Throwable?) -> Unit) {
            sent.add(message)
            val ok = BaseResp(code = 0, message = "ok")
            val answer: Message<*, *> = when ((message.identifier as StringIdentifier).funcName) {
                "getPublishDefinition" -> GetPublishDefinitionResp(baseResp = ok, defaultDefinition = 2)
                "getCdnStreamConfig" -> GetCdnStreamConfigResp(baseResp = ok)
                "getStreamConfig" -> GetStreamConfigResp(baseResp = ok, sid = "1001", streamConfig = listOf(
                    StreamConfig(liveBzType = 1, streamDefinition = 2, groupName = "g", audioStreamName = "a1", videoStreamName = "v1")))
                "getToken" -> GetTokenResp(baseResp = ok, token = "tk")
                "getChannelStreamInfoV2" -> GetChannelStreamInfoV2Resp(baseResp = ok, sid = "1001")
                else -> StartStreamResp(baseResp = ok)
            }
            onSuccess(answer.encode())
        }
        override fun subscribe(identifier: Identifier, handler: (Any) -> Unit): ISubscription =
            object : ISubscription { override fun unsubscribe() {} }
        override fun removeParser(identifier: Identifier) = true
        override fun addParser(identifier: Identifier, parser: (ByteArray) -> Any) = true
        override fun getState() = IAthService.State.CONNECTED
        override fun addStateChangedListener(listener: (IAthService.State, IAthService.State) -> Unit) {}
        override fun updateHeaders(params: Map<String, String>) {}

        fun calls(name: String) = synchronized(sent) { sent.filter { (it.identifier as StringIdentifier).funcName == name } }
    }

    private class Stats : IStatistics {
        override fun report(eventId: String, labelId: String, addProperties: ((MutableMap<String, String>) -> Unit)?) {}
        override fun reportCustom(act: String, content: Map<String, String>) {}
        override fun reportReturnCode(sCode: Int, uri: String, timeConsumption: Long, code: String, moreInfo: HashMap<String, String>?) {}
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    companion object {
        // the request api is built once per process and keeps the first service it is handed
        private val server = Server()
    }

    private val handler = ThunderStreamEventHandler()
    private val support = ThunderStreamManagerSupport("app", { 1 }, "", server, SilentLog, Stats(), { "42" }, handler,
        ThunderEngine.createEngine(ThunderEngineConfig().apply { this.handler = this@StreamJobTest.handler }))

    private fun join(): JoinRoomResult? {
        var result: JoinRoomResult? = null
        GlobalScope.launch(Dispatchers.Main) { result = support.joinRoomByDefinition("1001", "42", mapOf("k" to "v"), "") }
        idleUntil { support.getSessionState().value != null && server.calls("getChannelStreamInfoV2").isNotEmpty() }
        return result
    }

    private fun started(type: Int) = server.calls("startStream")
        .flatMap { StartStreamReq.ADAPTER.decode(it.body).let { req -> req.startStreamInfo.map { info -> req.sid to info } } }
        .filter { it.second.streamType == type }

    @Test
    fun anAnchorJoinsTheRoomThroughTheStreamManagerAndItsAudioIsReportedAsPublished() {
        val joined = join() as JoinRoomResult.Success
        assertEquals("1001", joined.roomName)
        assertEquals(2, joined.publishStreamConfig.defaultStreamDefinition)
        assertEquals(mapOf("k" to "v"), GetTokenReq.ADAPTER.decode(server.calls("getToken").last().body).extend)
        assertEquals("1001", support.getSessionState().value!!.sid)
        assertTrue(server.calls("getChannelStreamInfoV2").isNotEmpty())

        // the engine tells that the local audio went out: the stream manager starts the stream
        handler.onLocalAudioPublishStatus(1)
        idleUntil { started(1).isNotEmpty() }

        val (sid, audio) = started(1).last()
        assertEquals("1001", sid)
        assertEquals("42", audio.streamUid)
        assertEquals("a1", audio.streamName)
    }

    @Test
    fun thePublishedAudioCarriesTheDefinitionOfTheRoomsStreamConfig() {
        join()
        handler.onLocalAudioPublishStatus(1)
        idleUntil { started(1).isNotEmpty() }
        assertEquals(2, started(1).last().second.streamDefinition)
    }

    @Test
    fun videoIsReportedOnlyOnceTheEncoderHasGivenItsSize() {
        join()
        handler.onLocalVideoPublishStatus(1)
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(started(2).none { it.second.videoWidth == 0 })

        handler.onLocalVideoStats(ThunderEventHandler.LocalVideoStats().apply { encodedFrameWidth = 720; encodedFrameHeight = 1280 })
        idleUntil { started(2).isNotEmpty() }
        val video = started(2).last().second
        assertEquals(720, video.videoWidth)
        assertEquals("v1", video.streamName)
    }
}
