package tv.athena.live

import android.content.Context
import android.os.Looper
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.robolectric.Shadows.shadowOf
import tv.athena.live.base.log.SilentLog
import tv.athena.live.base.service.IAthService
import tv.athena.live.base.service.ISubscription
import tv.athena.live.base.service.Identifier
import tv.athena.live.base.service.ServiceMessage
import tv.athena.live.base.statistics.IStatistics
import tv.athena.live.service.ChannelModule
import java.lang.reflect.Proxy

/**
 * The service connection of the biz tests: keeps what is sent and subscribed; a test answers or
 * pushes in the server's place. ChannelModule is initialized with it once, as its apis are made once.
 */
object BizTestService : IAthService {
    val sent = mutableListOf<ServiceMessage>()
    var answer: ((Any) -> Unit)? = null
    var fail: ((Int, String, Throwable?) -> Unit)? = null
    val parsers = mutableMapOf<Identifier, (ByteArray) -> Any>()
    val handlers = mutableMapOf<Identifier, (Any) -> Unit>()
    val reported = mutableListOf<Pair<String, String>>()
    private var initialized = false

    fun init(context: Context) {
        if (initialized) return
        initialized = true
        val silent = SilentLog
        val statistics = Proxy.newProxyInstance(IStatistics::class.java.classLoader, arrayOf(IStatistics::class.java)) { _, m, args ->
            if (m.name == "reportReturnCode") reported += args[1] as String to args[3] as String
            null
        } as IStatistics
        ChannelModule.initialize("10", { 9L }, this, context, silent, statistics)
    }

    /** Runs call until it waits for its answer, answers it, and returns what the call then returns. */
    fun <T> answered(call: suspend () -> T, answer: () -> Unit): T {
        val result: Deferred<T> = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { call() }
        answer()
        shadowOf(Looper.getMainLooper()).idle()
        return result.getCompleted()
    }

    /** Hands bytes pushed by the server to whoever subscribed to id. */
    fun push(id: Identifier, bytes: ByteArray) = handlers[id]?.invoke(parsers[id]!!(bytes))

    @Synchronized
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
    override fun getState() = IAthService.State.BINDED
    override fun addStateChangedListener(listener: (IAthService.State, IAthService.State) -> Unit) {}
    override fun updateHeaders(params: Map<String, String>) {}
}
