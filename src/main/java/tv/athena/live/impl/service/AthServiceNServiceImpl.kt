/*
 * Adapts ServiceManager to the IAthService interface. Outgoing requests named by a
 * StringIdentifier are sent with merged headers and a shared retry Bundle, and results come back
 * through the caller's lambdas. Incoming unicast and broadcast events arrive through SlyBus once
 * init has registered the instance. Each one is keyed by server and function name, decoded by the
 * registered parser, then passed to every handler subscribed to that identifier. Connection status
 * events become IAthService.State values for the state listeners, and each shared collection is
 * guarded by a lock on itself.
 */
package tv.athena.live.impl.service

import android.content.Context
import android.os.Build
import android.os.Bundle
import com.yy.hiidostatis.api.HiidoSDK
import tv.athena.annotation.MessageBinding
import tv.athena.annotation.ProguardKeepClass
import tv.athena.core.sly.SlyBus
import tv.athena.klog.api.KLog
import tv.athena.live.base.service.IAthService
import tv.athena.live.base.service.ISubscription
import tv.athena.live.base.service.Identifier
import tv.athena.live.base.service.ServiceMessage
import tv.athena.live.base.service.StringIdentifier
import tv.athena.service.api.ConnectStatus
import tv.athena.service.api.IDataCusRetryCallback
import tv.athena.service.api.ISubscribeGroupTypeCallback
import tv.athena.service.api.ServiceFailResult
import tv.athena.service.api.ServiceManager
import tv.athena.service.api.ServiceRawRequest
import tv.athena.service.api.event.ConnectStatusEvent
import tv.athena.service.api.event.ServiceBroadcastEvent
import tv.athena.service.api.event.ServiceBroadcastStrGroupEvent
import tv.athena.service.api.event.ServiceUnicastEvent
import tv.athena.util.MemoryUtils
import com.yy.common.util.NetworkUtils
import tv.athena.util.SystemUtils

/**
 * 基于[ServiceManager]实现的[IAthService]实现
 */
@ProguardKeepClass
class AthServiceNServiceImpl(
    private val baseHeaders: MutableMap<String, String> = mutableMapOf(),
    private val retryStrategy: Bundle = Bundle()
) : IAthService {

    /**
     * 广播组类型，对应不同的广播组
     */
    enum class BroadcastGroupType {
        /**
         * 频道广播组
         */
        TOP_SID,

        /**
         * 子频道广播组
         */
        SID
    }

    companion object {
        private const val TAG = "AthServiceNServiceImpl"

        /**
         * Both names share the "lpfm2_" prefix, and TOP_SID adds "topSid_": appId "10" with sid
         * "200" gives "lpfm2_10_200" for SID and "lpfm2_topSid_10_200" for TOP_SID.
         */
        private fun buildGroupName(appId: String, sid: String, type: BroadcastGroupType): String {
            return when (type) {
                BroadcastGroupType.SID -> "lpfm2_${appId}_$sid"
                BroadcastGroupType.TOP_SID -> "lpfm2_topSid_${appId}_$sid"
            }
        }

        /**
         * Subscribes to exactly one string group, logs the outcome, then forwards it to succ or
         * fail; with both left null the call only logs.
         */
        fun subscribeBroadcastGroup(
            appId: String,
            sid: String,
            type: BroadcastGroupType,
            succ: ((String, Int) -> Unit)? = null,
            fail: ((resultCode: ServiceFailResult, ex: Throwable?) -> Unit)? = null
        ) {
            val groupName = buildGroupName(appId, sid, type)
            KLog.info(
                TAG,
                "subscribeBroadcastGroup, group: $groupName"
            )
            ServiceManager.subscribeStrBroadcast(
                setOf(groupName),
                object : ISubscribeGroupTypeCallback {
                    override fun onFail(resultCode: ServiceFailResult, ex: Exception?) {
                        KLog.error(
                            TAG,
                            "subscribeBroadcastGroup failed, group: $groupName resultCode: $resultCode",
                            ex
                        )
                        fail?.invoke(resultCode, ex)
                    }

                    override fun onSuccess(context: String, resultCode: Int) {
                        KLog.info(
                            TAG,
                            "subscribeBroadcastGroup success, group: $groupName context: $context, " +
                                    "resultCode: $resultCode"
                        )
                        succ?.invoke(context, resultCode)
                    }
                })
        }


        /**
         * To leave a group joined by subscribeBroadcastGroup, pass the same appId, sid and type so
         * that buildGroupName produces the same name.
         */
        fun unsubscribeBroadcastGroup(
            appId: String,
            sid: String,
            type: BroadcastGroupType,
            succ: ((String, Int) -> Unit)? = null,
            fail: ((resultCode: ServiceFailResult, ex: Throwable?) -> Unit)? = null
        ) {
            val groupName = buildGroupName(appId, sid, type)
            KLog.info(
                TAG,
                "unsubscribeBroadcastGroup, group: $groupName"
            )
            ServiceManager.unsubscribeStrBroadcast(
                setOf(groupName),
                object : ISubscribeGroupTypeCallback {
                    override fun onFail(resultCode: ServiceFailResult, ex: Exception?) {
                        KLog.error(
                            TAG,
                            "unsubscribeBroadcastGroup failed, group: $groupName resultCode: $resultCode",
                            ex
                        )
                        fail?.invoke(resultCode, ex)
                    }

                    override fun onSuccess(context: String, resultCode: Int) {
                        KLog.info(
                            TAG,
                            "unsubscribeBroadcastGroup success, group: $groupName context: $context, " +
                                    "resultCode: $resultCode"
                        )
                        succ?.invoke(context, resultCode)
                    }
                })
        }
    }

    /*
     * 请求自增序的起始seq
     */
    private var sequence: Long = 0

    /**
     * A set per identifier, so the same lambda instance is stored at most once per identifier;
     * subscribe reports such a duplicate by returning null.
     */
    private val broadcastHandlers = mutableMapOf<Identifier, MutableSet<(Any) -> Unit>>()
    /**
     * At most one parser per identifier, because addParser refuses a second; handleMessage drops
     * messages that have no parser.
     */
    private val broadcastParsers = mutableMapOf<Identifier, (ByteArray) -> Any?>()
    /**
     * Duplicates are allowed here, and no method in this class removes a listener.
     */
    private val stateListeners = mutableListOf<(IAthService.State, IAthService.State) -> Unit>()

    /**
     * Any ConnectStatus value not listed below maps to UNKNOWN.
     */
    private fun toState(state: ConnectStatus): IAthService.State {
        return when (state) {
            ConnectStatus.INIT -> IAthService.State.INIT
            ConnectStatus.CONNECTING -> IAthService.State.CONNECTING
            ConnectStatus.CONNECT_TIMEOUT -> IAthService.State.CONNECT_TIMEOUT
            ConnectStatus.CONNECTED -> IAthService.State.CONNECTED
            ConnectStatus.CLOSED -> IAthService.State.CLOSED
            ConnectStatus.CLOSE -> IAthService.State.CLOSE
            ConnectStatus.BINDED -> IAthService.State.BINDED
            else -> IAthService.State.UNKNOWN
        }
    }

    /**
     * Nothing is cached; each call reads the current status from ServiceManager.
     */
    override fun getState(): IAthService.State {
        return toState(ServiceManager.getConnectStatus())
    }

    /**
     * 发送一个Service消息。
     * [onSuccess]发送成功的回调
     * [onFailed]请求发送失败回调
     */
    override fun send(
        request: ServiceMessage,
        onSuccess: (Any) -> Unit,
        onFailed: (Int, String, Throwable?) -> Unit
    ) {
        // Only StringIdentifier carries server and function names, so any other identifier type
        // goes to the else branch and fails at once.
        val identifier = request.identifier as? StringIdentifier
        if (identifier != null)
        {
            val svc = identifier.serverName
            val func = identifier.funcName

            // The request's hashCode string is used both as the ServiceManager id and as the
            // suffix of the from tag, e.g. "and_svc_func_12345".
            val id = request.hashCode().toString()
            val from = "and_${svc}_${func}_$id" // from场景

            val headers = mutableMapOf<String, String>()
            val nowMillis = System.currentTimeMillis()
            // Milliseconds times 1000 plus the counter modulo 1000, so the counter stays within
            // the last three digits: nowMillis 5000 with sequence 1005 gives 5000005.
            headers["lpf_seqId"] = (nowMillis * 1000 + (sequence++ % 1000)).toString()
            // Headers are merged in this order: seqId, then base headers, then request headers,
            // and later puts overwrite earlier ones. Request headers therefore beat base headers,
            // and either could replace lpf_seqId.
            synchronized(baseHeaders) { headers.putAll(baseHeaders) }
            request.headers?.let { headers.putAll(it) } // 用户自定义的一些header

            KLog.verbose(TAG) {
                "send($svc#$func), headers: $headers"
            }

            ServiceManager.send(
                id,
                svc,
                func,
                request.body,
                request.protocol,
                from,
                headers,
                object : IDataCusRetryCallback {
                    // Every request returns the same Bundle instance that was given or built at
                    // construction.
                    override fun getRetryStrategy(): Bundle {
                        return this@AthServiceNServiceImpl.retryStrategy
                    }

                    override fun onMessageSuccess(response: ServiceRawRequest) {
                        onSuccess(response.message)
                    }

                    override fun onMessageFail(
                        errorCode: ServiceFailResult,
                        ex: Exception?
                    ) {
                        // The ServiceFailResult is split into the code and description that the
                        // IAthService callback expects.
                        onFailed(errorCode.resultCode, errorCode.description, ex)
                    }
                }
            )
        }
        else
        {
            // A non-string identifier is reported with code -1, an empty message and an
            // IllegalArgumentException, and nothing is sent.
            onFailed(-1, "", IllegalArgumentException("Service implementation must use StringIdentifier"))
        }

    }

    /**
     * 订阅一条Service消息的广播。
     */
    override fun subscribe(identifier: Identifier, handler: (Any) -> Unit): ISubscription? {
        // An ISubscription is returned only when the handler was newly added. Its unsubscribe
        // removes the handler from the captured set, while the set itself, even when emptied,
        // stays in the map.
        return synchronized(broadcastHandlers) {
            val list = broadcastHandlers.getOrPut(identifier) { mutableSetOf() }
            if (list.add(handler)) {
                object : ISubscription {
                    override fun unsubscribe() {
                        synchronized(broadcastHandlers) {
                            list.remove(handler)
                        }
                    }
                }
            } else {
                null
            }
        }
    }

    /**
     * 添加一个广播协议解析器
     */
    override fun addParser(identifier: Identifier, parser: (ByteArray) -> Any): Boolean {
        // An existing parser is never replaced; to change one, call removeParser first.
        synchronized(broadcastParsers) {
            if (broadcastParsers.containsKey(identifier)) {
                // 已注册
                return false
            }

            broadcastParsers[identifier] = parser
            return true
        }
    }

    /**
     * 删除一个广播协议解析器
     */
    override fun removeParser(identifier: Identifier): Boolean {
        return synchronized(broadcastParsers) {
            // Returns true only if a parser was actually registered for the identifier.
            broadcastParsers.remove(identifier) != null
        }
    }

    /**
     * 添加状态变化监听
     */
    override fun addStateChangedListener(listener: (IAthService.State, IAthService.State) -> Unit) {
        synchronized(stateListeners) {
            stateListeners.add(listener)
        }
    }

    /**
     * 更新新的header
     */
    override fun updateHeaders(params: Map<String, String>) {
        // Only later sends see the change, since send copies baseHeaders under the same lock.
        synchronized(baseHeaders) { baseHeaders.putAll(params) }
    }

    /**
     * Builds default headers from device and app information. Entries in extras are applied last,
     * so they can override any default. A non-null retryStrategy replaces the whole default
     * Bundle, which holds "timeout" 15000 and "retrystrategy" [3000, 6000, 9000] for
     * ServiceManager to interpret.
     */
    constructor(
        context: Context,
        appId: String,
        appVersion: String,
        extras: Map<String, String>? = null,
        retryStrategy: Bundle? = null
    ) : this(
        mutableMapOf(
            "lpf_country" to SystemUtils.getCountry(),
            "lpf_language" to SystemUtils.getLanguage(),
            "lpf_compAppid" to appId,
            "lpf_stype" to "1",
            "lpf_hdid" to HiidoSDK.instance().getHdid(context),
            "lpf_version" to appVersion,
            "lpf_mem" to MemoryUtils.getMemorySize().toString(),
            "lpf_osVersion" to SystemUtils.getOsVersion(),
            "lpf_machine" to (Build.MODEL?.trim()?.toString() ?: ""),
            "lpf_nt" to NetworkUtils.getNetworkType(context).toString()
        ).apply {
            if (extras != null) {
                putAll(extras)
            }
        },
        retryStrategy ?: Bundle().apply {
            putLong("timeout", 15000)
            val sectionStyle = arrayListOf<Int>()
            sectionStyle.add(3000)
            sectionStyle.add(6000)
            sectionStyle.add(9000)
            putIntegerArrayList("retrystrategy", sectionStyle)
        }
    )

    init {
        // 监听广播消息
        SlyBus.register(this)
    }

    /**
     * 状态更新
     */
    @MessageBinding
    fun onSvcStateEvent(e: ConnectStatusEvent) {
        // The previous state is not tracked, so every listener gets UNKNOWN as the old state and
        // the mapped status as the new one.
        val toState = toState(e.status)
        KLog.debug(TAG) {
            "onSvcStateEvent: $toState"
        }
        synchronized(stateListeners) {
            for (hdl in stateListeners) {
                hdl(IAthService.State.UNKNOWN, toState)
            }
        }
    }

    /**
     * 处理单播消息
     */
    @MessageBinding
    fun onServiceUnicast(e: ServiceUnicastEvent) {
        // Unicast and both broadcast kinds share the same decoding and dispatch path.
        val msgData = e.message
        handleMessage(e.serverName, e.funcName, msgData)
    }

    @MessageBinding
    fun onServiceBroadcastStrGroup(e: ServiceBroadcastStrGroupEvent) {
        val msgData = e.message
        handleMessage(e.serverName, e.funcName, msgData)
    }

    /**
     * 处理广播消息
     */
    @MessageBinding
    fun onServiceBroadcast(e: ServiceBroadcastEvent) {
        val msgData = e.message
        handleMessage(e.serverName, e.funcName, msgData)
    }

    /**
     * The parser is fetched under the parser lock but runs outside any lock, and a missing parser
     * or a null result drops the message. Handlers run under the handler lock over a toList copy.
     * Because the lock is reentrant, a handler may unsubscribe during dispatch without breaking
     * the loop.
     */
    private fun handleMessage(
        svrName: String,
        funcName: String,
        msgData: ByteArray
    ) {
        KLog.verbose(TAG) {
            "handleBroadcast, ($svrName#$funcName, size: ${msgData.size})"
        }
        // The lookup only matches when the identifier used at registration compares equal to one
        // built from these two names.
        val id = StringIdentifier(svrName, funcName)
        val parser = synchronized(broadcastParsers) {
            broadcastParsers[id]
        }

        val value = parser?.let { it(msgData) } ?: return
        synchronized(broadcastHandlers) {
            broadcastHandlers[id]?.let {
                for (hdl in it.toList()) {
                    hdl(value)
                }
            }
        }
    }
}
