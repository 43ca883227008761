package tv.athena.live.channel

import android.app.Application
import android.os.Looper
import com.yy.lpfm2.clientproto.BaseResp
import com.yy.lpfm2.clientproto.ChannelBroadcast
import com.yy.lpfm2.clientproto.EnterChannelReq
import com.yy.lpfm2.clientproto.EnterChannelResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.athena.live.base.service.IAthService
import tv.athena.live.base.service.ISubscription
import tv.athena.live.base.service.Identifier
import tv.athena.live.base.service.ServiceMessage
import tv.athena.live.base.service.StringIdentifier
import tv.athena.live.request.RequestApiFactory
import tv.athena.live.request.brodcast.BroadcastCallback
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.request.callback.SuccessBody

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AthChannelRequestTest {

    /** Keeps what the api hands it; the test answers in its place. */
    private class FakeService : IAthService {
        val sent = mutableListOf<ServiceMessage>()
        var answer: ((Any) -> Unit)? = null
        var fail: ((Int, String, Throwable?) -> Unit)? = null
        val parsers = mutableMapOf<Identifier, (ByteArray) -> Any>()
        val handlers = mutableMapOf<Identifier, (Any) -> Unit>()

        override fun send(message: ServiceMessage, onSuccess: (Any) -> Unit, onError: (Int, String, Throwable?) -> Unit) {
            sent += message
            answer = onSuccess
            fail = onError
        }

        override fun subscribe(identifier: Identifier, handler: (Any) -> Unit): ISubscription? {
            handlers[identifier] = handler
            return object : ISubscription {
                override fun unsubscribe() {
                    handlers.remove(identifier)
                }
            }
        }

        override fun removeParser(identifier: Identifier) = parsers.remove(identifier) != null
        override fun addParser(identifier: Identifier, parser: (ByteArray) -> Any) = parsers.put(identifier, parser) == null
        override fun getState() = IAthService.State.CONNECTED
        override fun addStateChangedListener(listener: (IAthService.State, IAthService.State) -> Unit) {}
        override fun updateHeaders(params: Map<String, String>) {}
    }

    companion object {
        // the factory keeps one api per interface, so the tests share it and its service
        private val service = FakeService()
        private val api = RequestApiFactory.getOrCreate(IAthChannel::class.java, { service }, { mapOf("lpf_compAppid" to "10") })!!
    }

    @Test
    fun enterChannelIsSentToTheChannelServerAndItsAnswerDecoded() {
        var got: SuccessBody<EnterChannelResp>? = null
        api.enterChannel(EnterChannelReq(sid = "55", password = "pw"), mapOf("lpf_seq" to "1"))
            .enqueue({ throw AssertionError(it.toString()) }, { got = it })

        val msg = service.sent.last()
        assertEquals(StringIdentifier("lpfm2Channel", "enterChannel"), msg.identifier)
        assertEquals("protobuf", msg.protocol)
        assertEquals(mapOf("lpf_compAppid" to "10", "lpf_seq" to "1"), msg.headers)
        assertEquals(EnterChannelReq(sid = "55", password = "pw"), EnterChannelReq.ADAPTER.decode(msg.body))

        val resp = EnterChannelResp(baseResp = BaseResp(code = 0, message = "ok"))
        service.answer!!(EnterChannelResp.ADAPTER.encode(resp))
        assertNull(got) // handed over on the main thread
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(resp, got!!.rsp)
    }

    @Test
    fun aFailedSendReachesTheCallerWithItsCodeAndCause() {
        var failure: FailureBody? = null
        api.enterChannel(EnterChannelReq(sid = "55"), null).enqueue({ failure = it }, { throw AssertionError() })
        val cause = RuntimeException("timeout")
        service.fail!!(408, "timeout", cause)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(408, failure!!.errorCode)
        assertEquals("timeout", failure!!.msg)
        assertSame(cause, failure!!.throwable)
    }

    @Test
    fun anAnswerThatDoesNotDecodeReachesTheCallerAsAFailure() {
        var failure: FailureBody? = null
        api.enterChannel(EnterChannelReq(sid = "55"), null).enqueue({ failure = it }, { throw AssertionError() })
        service.answer!!(byteArrayOf(0x0A, 0x05)) // field 1 announces five bytes that never come
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(failure)
    }

    @Test
    fun aChannelBroadcastIsDecodedByTheRegisteredParserAndDelivered() {
        val id = StringIdentifier("lpfm2Channel", "channelBroadcast")
        val received = mutableListOf<ChannelBroadcast>()
        val sub = api.channelBroadcast().subscribe(BroadcastCallback { received += it })

        val pushed = ChannelBroadcast(sid = "55")
        service.handlers[id]!!(service.parsers[id]!!(ChannelBroadcast.ADAPTER.encode(pushed)))
        assertEquals(listOf(pushed), received)

        sub.unsubscribe()
        assertNull(service.handlers[id])
    }
}
