/*
 * Adapts the service API to a channel created by YYServiceCore, turning outgoing calls into
 * channel tasks and incoming channel events into callbacks or SlyBus events. start must run first:
 * it registers this object with ServiceManager, creates the channel and attaches the unicast,
 * broadcast, status, metrics and packet-error listeners. Until then channel is null, and every
 * call made through it is dropped without error. Each send starts a PerfMonitor timer under a
 * time-stamped key and passes the request and a retry Bundle to rpcCall. The matching callback
 * wrapper ends that timer and converts the raw response. The nested listeners read and write the
 * shared channel, status and report codes.
 */
package tv.athena.service.impl

import android.os.Bundle
import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.google.protobuf.nano.MessageNano
import com.yy.platform.baseservice.IChannel
import com.yy.platform.baseservice.IChannelListener
import com.yy.platform.baseservice.IRPCChannel
import com.yy.platform.baseservice.YYServiceCore
import com.yy.platform.baseservice.profile.ChannelProfile
import com.yy.platform.baseservice.profile.LogProfile
import com.yy.platform.baseservice.profile.ServiceProfileFactory
import com.yy.platform.baseservice.task.BindTask
import com.yy.platform.baseservice.task.BroadSubOrUnSubTask
import com.yy.platform.baseservice.task.BroadSubOrUnSubTaskV2
import com.yy.platform.baseservice.task.RPCTask
import com.yy.platform.baseservice.task.UnBindTask
import com.yy.platform.baseservice.utils.UserGroupType
import com.yy.platform.baseservice.utils.UserGroupTypeString
import tv.athena.core.sly.SlyBus
import tv.athena.klog.api.KLog
import tv.athena.service.api.ConnectStatus
import tv.athena.service.api.GroupType
import tv.athena.service.api.IBindCallback
import tv.athena.service.api.IByteArrayCallback
import tv.athena.service.api.IByteArrayCusRetryCallback
import tv.athena.service.api.IDataCallback
import tv.athena.service.api.IDataCusRetryCallback
import tv.athena.service.api.IMessageCallback
import tv.athena.service.api.IMessageCusRetryCallback
import tv.athena.service.api.ISubscribeGroupTypeCallback
import tv.athena.service.api.ITokenProvider
import tv.athena.service.api.IUnPack
import tv.athena.service.api.IUnbindCallback
import tv.athena.service.api.MessageResponse
import tv.athena.service.api.ServiceFailResult
import tv.athena.service.api.ServiceManager
import tv.athena.service.api.ServiceRawRequest
import tv.athena.service.api.ServiceRequest
import tv.athena.service.api.ServiceResponseInfo
import tv.athena.service.api.event.ConnectStatusEvent
import tv.athena.service.api.event.ServiceBroadcastEvent
import tv.athena.service.api.event.ServiceBroadcastStrGroupEvent
import tv.athena.service.api.event.ServiceUnicastEvent
import tv.athena.service.api.hide.IService
import tv.athena.service.impl.log.ServiceLogProfile
import tv.athena.util.ContextProvider
import tv.athena.util.hiido.HiidoReporter
import tv.athena.util.perf.PerfMonitor

object ServiceImpl : IService {

    private const val TAG = "ServiceImpl"

    /**
     * Returns the value ChannelStatusListener last stored. It stays UNKNOWN until the channel
     * reports a code that maps to a different entry.
     */
    override val connectStatus: ConnectStatus
        get() = status

    /**
     * Call this before any other member. The channel must exist before the listeners are
     * registered, because every registration goes through channel?. and is skipped while it is
     * null. reportScode is stored here so that HiidoMetricsApi and ReportPktListener use the value
     * given by the caller. Empty headers or routeArgs are not passed to the channel at all.
     */
    fun start(appId: Long,
              areaCode: String,
              serverIp: String,
              serverPort: Int,
              headers: Map<String, String>,
              routeArgs: Map<String, String>,
              reportScode: Int) {
        // Runs before the channel is created, so ServiceManager holds this object even if
        // YYServiceCore.init throws.
        ServiceManager.setService(this)
        this.reportScode = reportScode

        KLog.i(TAG, "Sevice start")

        // ChannelStatusListener is attached at creation. With a non-empty serverIp,
        // ServiceProfileFactoryImpl supplies a fixed address; with an empty one it returns a null
        // channel profile.
        channel = YYServiceCore.init(ContextProvider.getAppContext(), appId, areaCode,
                ServiceProfileFactoryImpl(serverIp, serverPort), ChannelStatusListener)

        // The listener objects are singletons, so each registration step below deals with the same
        // instances every time start runs.
        registerUnicast()
        registerBroadcast()

        // Routes the channel's metrics through HiidoMetricsApi, which repeats counts and return
        // codes under reportScode when that value is positive.
        channel?.setHiidoMetricsApi("", HiidoMetricsApi())

        // Packet errors are then reported by ReportPktListener under reportScode.
        registerReportPktApi()

        if (headers.isNotEmpty()) {
            channel?.setDefaultHeaders(headers)
        }

        if (routeArgs.isNotEmpty()) {
            channel?.setDefaultRouteArgs(routeArgs)
        }
    }

    /**
     * Only logs a warning and forwards to the other bind. The string token provider is wrapped in
     * TokenProviderAdapter so that the channel receives bytes.
     */
    override fun bind(uid: Long,
                      tokenType: Int,
                      tokenProvider: ITokenProvider,
                      callback: IBindCallback) {
        KLog.w(TAG, "api bind(uid: Long, tokenType: Int, tokenProvider: ITokenProvider, " +
                "callback: IBindCallback) is Deprecated, call bind(uid: Long, tokenType: Int, " +
                "tokenProvider: IChannelListener.ITokenProvider, callback: IBindCallback) instead")
        bind(uid, tokenType, TokenProviderAdapter(tokenProvider), callback)
    }

    /**
     * BindRpcCallback installs the kick-out listener after a successful bind, so this same
     * IBindCallback later receives onKickOut.
     */
    override fun bind(uid: Long, tokenType: Int, tokenProvider: IChannelListener.ITokenProvider, callback: IBindCallback) {
        channel?.bind(uid, tokenType, tokenProvider, BindRpcCallback(callback))
    }

    /**
     * Encodes the provider's string token as UTF-8 each time the channel asks. For example, the
     * token "ab" becomes the two bytes 97 and 98.
     */
    private class TokenProviderAdapter(private val provider: ITokenProvider): IChannelListener.ITokenProvider {
        override fun getToken(uid:Long):ByteArray {
            val token = provider.getToken(uid)
            return token.toByteArray(Charsets.UTF_8)
        }
    }

    /**
     * The outcome arrives through UnbindCallback, which reports it with the IUnbindCallback
     * methods named onBindSuccess and onBindFail.
     */
    override fun unbind(callback: IUnbindCallback) {
        channel?.unBind(UnbindCallback(callback))
    }

    /**
     * Serialises message with MessageNano and labels the payload "protobuf". MessageRpcCallback
     * merges the reply into a fresh instance from callback.get().
     */
    override fun <T : MessageNano> send(context: String, serverName: String, funcName: String,
                                        message: MessageNano, clientHeader: Map<String, String>, callback: IMessageCallback<T>) {

        // The timer key joins wall-clock millis with the service and function, for example
        // 12345_user_getInfo. The same key goes to the callback wrapper, whose end call closes
        // this timer.
        val key = "${System.currentTimeMillis()}_${serverName}_${funcName}"

        // The wrapper ends this timer with "0", "UnPackFail" or "RpcFail", depending on the
        // outcome.
        PerfMonitor.start(defaultScode, "${serverName}_${funcName}", key)

        // buildRetryBundle returns the callback's own strategy when it implements the matching
        // CusRetry interface; otherwise it returns an empty Bundle.
        channel?.rpcCall(RPCTask.RequestParam(context, serverName, funcName, MessageNano.toByteArray(message), "protobuf", null, clientHeader, null),
                buildRetryBundle(callback),
                MessageRpcCallback(serverName, funcName, callback, key, message))
    }

    /**
     * Sends the caller's bytes with an empty proto type. In ByteArrayRpcCallback, the IUnPack
     * returned by callback.get() decodes the reply.
     */
    override fun <K : IUnPack> send(context: String, serverName: String, funcName: String, message: ByteArray,
                                    clientHeader: Map<String, String>, callback: IByteArrayCallback<K>) {

        val key = "${System.currentTimeMillis()}_${serverName}_${funcName}"

        PerfMonitor.start(defaultScode, "${serverName}_${funcName}", key)

        channel?.rpcCall(RPCTask.RequestParam(context, serverName, funcName, message, "", null, clientHeader, null),
                buildRetryBundle(callback),
                ByteArrayRpcCallback(serverName, funcName, callback, key, message))
    }

    /**
     * Unlike the other sends, the caller chooses protoType and passes a trace id. DataRpcCallback
     * hands the reply bytes back without decoding them.
     */
    override fun send(context: String, serverName: String, funcName: String, message: ByteArray,
                      protoType: String, tranceid: String, clientHeader: Map<String, String>, callback: IDataCallback) {

        val key = "${System.currentTimeMillis()}_${serverName}_${funcName}"

        PerfMonitor.start(defaultScode, "${serverName}_${funcName}", key)

        channel?.rpcCall(
                RPCTask.RequestParam(context, serverName, funcName, message, protoType, null, clientHeader, tranceid),
                buildRetryBundle(callback),
                DataRpcCallback(serverName, funcName, callback, key, message)
        )
    }

    /**
     * Each GroupType becomes one UserGroupType, in list order. An empty list is still passed to
     * the channel.
     */
    override fun subscribeBroadcast(groupList: ArrayList<GroupType>, callback: ISubscribeGroupTypeCallback) {
        channel?.subscribeBroadcast(
                toUserGroupTypes(groupList),
                SubscribeBroadcastCallback(callback))
    }

    override fun unsubscribeBroadcast(groupList: ArrayList<GroupType>, callback: ISubscribeGroupTypeCallback) {
        channel?.unSubscribeBroadcast(
                toUserGroupTypes(groupList),
                UnsubscribeBroadcastCallback(callback))
    }

    /**
     * Wraps each group name in UserGroupTypeString and collects them into a set for the channel.
     */
    override fun subscribeStrBroadcast(groupList: Set<String>, callback: ISubscribeGroupTypeCallback) {
        channel?.subscribeStrBroadcast(
                groupList.map { UserGroupTypeString(it) }.toSet(),
                SubscribeStrBroadcastCallback(callback))
    }

    override fun unSubscribeStrBroadcast(groupList: Set<String>, callback: ISubscribeGroupTypeCallback) {
        channel?.unSubscribeStrBroadcast(
                groupList.map { UserGroupTypeString(it) }.toSet(),
                UnsubscribeStrBroadcastCallback(callback))
    }

    /**
     * Replaces the channel's force-unbind listener. Because BindRpcCallback calls this after every
     * successful bind, the callback from the most recent bind receives kick-outs.
     */
    override fun setKickByService(callback: IBindCallback) {
        channel?.setForceUnBindListener(ForceUnBindListener(callback))
    }

    /**
     * 注册单播监听
     */
    private val unicastListener = UnicastListener

    /**
     * 注册字符串群发广播
     * */
    private val strGroupBroadcastListener = StrGroupBroadcastListener

    /**
     * 注册广播监听
     * */
    private val broadcastListener = BroadcastListener

    /**
     * Null until start runs. Every use goes through ?., so calls made earlier are dropped without
     * error.
     */
    private var channel: IChannel? = null

    /**
     * Written only by ChannelStatusListener, which also posts a ConnectStatusEvent whenever it
     * changes this value.
     */
    private var status: ConnectStatus = ConnectStatus.UNKNOWN

    /**
     * start overwrites this value. HiidoMetricsApi repeats counts and return codes under it only
     * when it is positive, while ReportPktListener always uses it.
     */
    private var reportScode = 50230
    /**
     * Used for every PerfMonitor timer and for the unicast and broadcast counts. Nothing in this
     * object changes it.
     */
    private var defaultScode = 50230

    private val reportPktApi = ReportPktListener

    /**
     * Removing the listener before adding it keeps a repeated start from registering the same
     * object twice on one channel.
     */
    private fun registerUnicast() {
        KLog.i(TAG, "registerUnicast")
        channel?.unregistUnicastListener(unicastListener)
        channel?.registUnicastListener(unicastListener)
    }

    /**
     * Each of the two broadcast listeners is removed before both are added again, for the same
     * reason as in registerUnicast.
     */
    private fun registerBroadcast() {
        KLog.i(TAG, "registerBroadcast")
        channel?.unregistBroadcastListener(broadcastListener)
        channel?.unregistBroadcastListener(strGroupBroadcastListener)

        channel?.registBroadcastListener(broadcastListener)
        channel?.registBroadcastListener(strGroupBroadcastListener)
    }

    private fun registerReportPktApi() {
        channel?.setReportPktApi(reportPktApi)
    }

    /**
     * mapping Core GroupType
     */
    private fun toUserGroupTypes(list: ArrayList<GroupType>): ArrayList<UserGroupType> {
        // Copies groupType and groupId into a new list, so the caller's GroupType objects are not
        // handed to the channel.
        val userList = ArrayList<UserGroupType>()
        for (group in list) {
            userList.add(UserGroupType(group.groupType, group.groupId))
        }
        return userList
    }

    /**
     * There is one overload per callback family, and Kotlin picks it by static type. A callback
     * must implement the CusRetry interface of its own family for its strategy to be used.
     */
    private fun <K : IUnPack> buildRetryBundle(callback: IByteArrayCallback<K>): Bundle {
        return if (callback is IByteArrayCusRetryCallback) {
            callback.getRetryStrategy()
        } else {
            Bundle()
        }
    }

    private fun buildRetryBundle(callback: IDataCallback): Bundle {
        return if (callback is IDataCusRetryCallback) {
            callback.getRetryStrategy()
        } else {
            Bundle()
        }
    }

    /**
     * The message family reads retryStrategy as a property, whereas the other two families call
     * getRetryStrategy.
     */
    private fun <T : MessageNano> buildRetryBundle(callback: IMessageCallback<T>): Bundle {
        return if (callback is IMessageCusRetryCallback) {
            callback.retryStrategy
        } else {
            Bundle()
        }
    }

    /**
     * Counts each unicast under defaultScode, keyed by server name and function, then posts a
     * ServiceUnicastEvent. A null function name becomes "" and a null payload becomes an empty
     * array, so the event fields are never null.
     */
    private object UnicastListener : IChannelListener.IServiceUnicastNotify {

        override fun onUnicast(uid: Long, serverName: String, funcName: String?, extra: String?, message: ByteArray?) {
            HiidoReporter.reportCount(defaultScode, serverName, "${funcName}_Unicast", 1)
            val unicast = ServiceUnicastEvent(uid, serverName, funcName ?: "", message ?: ByteArray(0))
            SlyBus.post(unicast)
            KLog.i(TAG, "sent unicast $unicast")
        }
    }

    /**
     * Records each packet error as one return code under reportScode. The URI is the key and the
     * numeric code, converted to text, is the value.
     */
    private object ReportPktListener : IChannelListener.IReportPktApi {

        override fun reportPktError(code: Int, extra: String?, uri: String) {
            HiidoReporter.reportReturnCode(reportScode, uri, 1, code.toString())
        }

    }

    /**
     * Counts each broadcast keyed by its group. For example, groupType 2 with groupId 77 adds 1 to
     * "77_Boardcast" under "2". It then posts a ServiceBroadcastEvent with nulls replaced by empty
     * values.
     */
    private object BroadcastListener : IChannelListener.IServiceBroadcastNotify {

        override fun onBroadCast(uid: Long, groupType: Long, groupId: Long, serverName: String?, funcName: String?,
                                 extra: String?, message: ByteArray?) {

            HiidoReporter.reportCount(defaultScode, groupType.toString(), "${groupId}_Boardcast", 1);

            val broadcast = ServiceBroadcastEvent(uid, groupType, groupId, serverName ?: "", funcName ?: "",
                    message ?: ByteArray(0))

            SlyBus.post(broadcast)

            KLog.i(TAG, "sent broadcast $broadcast")
        }
    }

    /**
     * Works like BroadcastListener, but for string-named groups. groupStr serves as the count key
     * and also forms the count name.
     */
    private object StrGroupBroadcastListener : IChannelListener.IServiceStrGroupBroadcastNotify {

        override fun onBroadCastFromStrGroup(uid: Long, groupStr: String, serverName: String?, funcName: String?,
            extra: String?, message: ByteArray?) {

            HiidoReporter.reportCount(defaultScode, groupStr, "${groupStr}_Boardcast", 1)

            val broadcast = ServiceBroadcastStrGroupEvent(uid, groupStr, serverName ?: "", funcName ?: "",
                    message ?: ByteArray(0))

            SlyBus.post(broadcast)

            KLog.i(TAG, "sent broadcast $broadcast")
        }
    }

    /**
     * Decodes a protobuf reply into the object from callback.get and closes both the decode timer
     * and the request timer. key must be the one send passed to PerfMonitor.start.
     */
    private class MessageRpcCallback<T : MessageNano>(val serverName: String,
                                                      val funcName: String,
                                                      val callback: IMessageCallback<T>,
                                                      val key: String,
                                                      val message: MessageNano) : IRPCChannel.RPCCallback {
        override fun onSuccess(requestId: Int, obj: Any?) {
            // The cast accepts null. handleResponse treats a null response as an empty body with
            // result code -1.
            handleResponse(requestId, obj as RPCTask.ResponseParam?)
        }

        fun handleResponse(requestId: Int, responseParam: RPCTask.ResponseParam?) {
            // A second timer measures decoding only. Its key is stamped when the response arrives,
            // separately from the request key.
            val unPackKey = "${System.currentTimeMillis()}_${serverName}_${funcName}"
            try {
                PerfMonitor.start(defaultScode, "${serverName}_${funcName}_Ath_UnPack", unPackKey)
                val t: T = callback.get()
                // A missing body merges zero bytes, which leaves t with its default field values
                // instead of throwing.
                val result = MessageNano.mergeFrom(t, responseParam?.mResponseData ?: ByteArray(0))
                // Null response fields fall back to "" for text, -1 for the result code and an
                // empty map for the headers.
                callback.onMessageSuccess(MessageResponse(
                        responseParam?.mBusinessContext ?: "",
                        responseParam?.mResCode ?: -1,
                        responseParam?.mResMsg ?: "",
                        responseParam?.mServerName ?: "",
                        responseParam?.mFuncName ?: "", result, responseParam?.mServerHeaders ?: emptyMap()))
                PerfMonitor.end(defaultScode, unPackKey, "0")
                PerfMonitor.end(defaultScode, key, "0")
            } catch (e: InvalidProtocolBufferNanoException) {
                // Only decode errors are caught here. The failure result has zero SDK and server
                // codes, the default result code, and the request message in its text.
                KLog.i(TAG, "unpack fail", e)
                PerfMonitor.end(defaultScode, unPackKey, "UnPackFail")
                PerfMonitor.end(defaultScode, key, "UnPackFail")
                callback.onMessageFail(ServiceFailResult(0, 0,
                        ServiceFailResult.ResultCodes.defaultCode,
                        "Parse message fail.msg: $message",
                        requestId),
                        e)
            }
        }

        /**
         * This is a transport or server failure. No decode timer was started, so only the request
         * timer is closed, as "RpcFail".
         */
        override fun onFail(requestId: Int, resultCode: Int, srvResCode: Int, ex: Exception?) {
            KLog.i(TAG, "requestId: $requestId, resultCode: $resultCode srvResCode:$srvResCode", ex)

            PerfMonitor.end(defaultScode, key, "RpcFail")
            callback.onMessageFail(
                ServiceFailResult(resultCode, srvResCode, 0, ex?.message ?: "", requestId), ex)
        }

    }

    /**
     * Lets the caller's IUnPack decode the reply. Both a false return from unPack and any thrown
     * exception end as UnPackFail, with the request bytes in the failure text.
     */
    private class ByteArrayRpcCallback<K : IUnPack>(val serverName: String,
                                                    val funcName: String,
                                                    val callback: IByteArrayCallback<K>,
                                                    val key: String,
                                                    val message: ByteArray) : IRPCChannel.RPCCallback {

        override fun onSuccess(requestId: Int, obj: Any?) {
            handleResponse(requestId, obj as RPCTask.ResponseParam?)
        }

        fun handleResponse(requestId: Int, responseParam: RPCTask.ResponseParam?) {
            val unPackKey = "${System.currentTimeMillis()}_${serverName}_${funcName}"
            try {
                PerfMonitor.start(defaultScode, "${serverName}_${funcName}_Ath_UnPack", unPackKey)
                val k = callback.get()
                // unPack signals success through its return value, so a false result is reported
                // with a newly built Exception to fill onMessageFail's exception argument.
                if (k.unPack(responseParam?.mResponseData ?: ByteArray(0))) {
                    callback.onMessageSuccess(ServiceRequest(
                            responseParam?.mBusinessContext ?: "", responseParam?.mResCode ?: -1,
                            responseParam?.mResMsg ?: "", responseParam?.mServerName ?: "",
                            responseParam?.mFuncName ?: "", k, responseParam?.mServerHeaders ?: emptyMap()))
                    PerfMonitor.end(defaultScode, unPackKey, "0")
                    PerfMonitor.end(defaultScode, key, "0")
                } else {
                    PerfMonitor.end(defaultScode, unPackKey, "UnPackFail")
                    PerfMonitor.end(defaultScode, key, "UnPackFail")
                    callback.onMessageFail(ServiceFailResult(0, 0,
                            ServiceFailResult.ResultCodes.defaultCode,
                            "Parse message fail.msg: $message",
                            requestId),
                            Exception("parse result is false."))
                }
            } catch (e: Exception) {
                // Any exception from get, unPack or onMessageSuccess lands here. Both timers are
                // then closed as "UnPackFail".
                KLog.i(TAG, "unpack fail", e)
                PerfMonitor.end(defaultScode, unPackKey, "UnPackFail")
                PerfMonitor.end(defaultScode, key, "UnPackFail")
                callback.onMessageFail(ServiceFailResult(0, 0,
                        ServiceFailResult.ResultCodes.defaultCode,
                        "Parse message fail.msg: $message",
                        requestId),
                        e)
            }
        }

        /**
         * Only the request timer exists at this point. resultCode and srvResCode are copied into
         * the failure result unchanged.
         */
        override fun onFail(requestId: Int, resultCode: Int, srvResCode: Int, ex: Exception?) {
            KLog.i(TAG, "requestId: $requestId, resultCode: $resultCode srvResCode: $srvResCode", ex)

            PerfMonitor.end(defaultScode, key, "RpcFail")
            callback.onMessageFail(ServiceFailResult(resultCode, srvResCode, 0, ex?.message ?: "", requestId), ex)
        }
    }

    /**
     * Passes the reply bytes through unchanged as a ServiceRawRequest, together with the proto
     * type and trace id. The decode timer here covers only building and delivering that object.
     */
    private class DataRpcCallback(private val serverName: String,
                                  private val funcName: String,
                                  private val callback: IDataCallback,
                                  private val key: String,
                                  private val message: ByteArray) : IRPCChannel.RPCCallback {

        override fun onSuccess(requestId: Int, obj: Any?) {
            handleResponse(requestId, obj as RPCTask.ResponseParam?)
        }

        fun handleResponse(requestId: Int, responseParam: RPCTask.ResponseParam?) {
            val unPackKey = "${System.currentTimeMillis()}_${serverName}_${funcName}"
            try {
                PerfMonitor.start(defaultScode, "${serverName}_${funcName}_Ath_UnPack", unPackKey)

                // A null header map becomes a new empty mutable map, whereas the other wrappers
                // use emptyMap.
                callback.onMessageSuccess(ServiceRawRequest(
                        responseParam?.mBusinessContext ?: "", responseParam?.mResCode ?: -1,
                        responseParam?.mResMsg ?: "", responseParam?.mServerName ?: "",
                        responseParam?.mFuncName ?: "", responseParam?.mResponseData ?: ByteArray(0),
                        responseParam?.mProtoType ?: "", responseParam?.mTraceId ?: "",
                        responseParam?.mServerHeaders ?: mutableMapOf()))
                PerfMonitor.end(defaultScode, unPackKey, "0")
                PerfMonitor.end(defaultScode, key, "0")
            } catch (e: InvalidProtocolBufferNanoException) {
                KLog.i(TAG, "unpack fail", e)
                PerfMonitor.end(defaultScode, unPackKey, "UnPackFail")
                PerfMonitor.end(defaultScode, key, "UnPackFail")
                callback.onMessageFail(ServiceFailResult(0, 0,
                        ServiceFailResult.ResultCodes.defaultCode,
                        "Parse message fail.msg: $message",
                        requestId),
                        e)
            }
        }

        override fun onFail(requestId: Int, resultCode: Int, srvResCode: Int, ex: Exception?) {
            KLog.i(TAG, "requestId: $requestId, resultCode: $resultCode srvResCode:$srvResCode", ex)

            // Ends the request timer as "RpcFail" before the caller is told, matching the other
            // wrappers.
            PerfMonitor.end(defaultScode, key, "RpcFail")
            callback.onMessageFail(ServiceFailResult(resultCode, srvResCode, 0, ex?.message ?: "", requestId), ex)
        }
    }

    /**
     * Maps a channel code to ConnectStatus by its position in values(). Codes from 0 through
     * BINDED.status select the entry at that index, and anything else, such as -1, becomes
     * UNKNOWN. Events are posted only when the mapped value changes, so a run of identical codes
     * produces a single ConnectStatusEvent.
     */
    private object ChannelStatusListener : IChannelListener.IChannelStatusNotify {
        override fun onStatus(statusCode: Int) {
            val newStatus = if (statusCode <= ConnectStatus.BINDED.status && statusCode >= 0)
                ConnectStatus.values()[statusCode] else ConnectStatus.UNKNOWN
            if (status != newStatus) {
                status = newStatus

                // The event carries the new status, which has already been written so that
                // connectStatus returns it to subscribers reacting to this event.
                val event = ConnectStatusEvent(status)
                SlyBus.post(event)

                KLog.i(TAG, "Sevice Status: Sly post messsage $event")
            }
        }
    }

    /**
     * Forwards each count and return code unchanged under the channel's scode. When reportScode is
     * positive, it sends them again under reportScode, so with reportScode 50230 a count is
     * recorded once under each code.
     */
    private class HiidoMetricsApi : IChannelListener.IServiceHiidoMetricsStatisApi {

        override fun reportCount(scode: Int, uri: String, countName: String, count: Long) {
            HiidoReporter.reportCount(scode, uri, countName, count)
            if (reportScode > 0) HiidoReporter.reportCount(reportScode, uri, countName, count)
        }

        override fun reportCount(scode: Int, uri: String, countName: String, count: Long, times: Int) {
            HiidoReporter.reportCount(scode, uri, countName, count, times)
            if (reportScode > 0) HiidoReporter.reportCount(reportScode, uri, countName, count, times)
        }

        override fun reportReturnCode(scode: Int, uri: String, timeConsumption: Long, code: String) {
            HiidoReporter.reportReturnCode(scode, uri, timeConsumption, code)
            if (reportScode > 0) HiidoReporter.reportReturnCode(reportScode, uri, timeConsumption, code)
        }

        override fun reportStatisticContentTemporary(
            act: String?,
            intFields: Map<String, Int>?,
            longFields: Map<String, Long>?,
            stringFields: Map<String, String>?) {

            // Null int fields become a new mutable map, a null act becomes "", and null long or
            // string maps become empty maps.
            val map = intFields?.toMutableMap() ?: mutableMapOf<String, Int>()
            HiidoReporter.reportStatisticContentTemporary(act ?: "", map, longFields ?: emptyMap(), stringFields ?: emptyMap())
            if (reportScode > 0) HiidoReporter.reportStatisticContentTemporary(act ?: "", map, longFields ?: emptyMap(), stringFields ?: emptyMap())
        }

    }

    /**
     * On success, reports the response context and result code, with -1 when the response is null.
     * On failure, it wraps the SDK and server codes in a ServiceFailResult and passes on the
     * exception.
     */
    private class SubscribeBroadcastCallback(private val callback: ISubscribeGroupTypeCallback) : IRPCChannel.RPCCallback {
        override fun onSuccess(requestId: Int, obj: Any?) {
            handleResponse(requestId, obj as BroadSubOrUnSubTask.ResponseParam?)
        }

        fun handleResponse(requestId: Int, responseParam: BroadSubOrUnSubTask.ResponseParam?) {
            callback.onSuccess(
                    responseParam?.mContext ?: "",
                    responseParam?.mResCode ?: -1)
        }

        override fun onFail(requestId: Int, resultCode: Int, srvResCode: Int, ex: Exception?) {
            KLog.i(TAG, "subscribeBroadcast fail requestId: $requestId, resultCode: $resultCode" +
                    "， srvResCode：$srvResCode", ex)

            callback.onFail(
                ServiceFailResult(resultCode, srvResCode, 0, ex?.message ?: "", requestId), ex)
        }
    }

    /**
     * Handles the result the same way as SubscribeBroadcastCallback, but reads the
     * BroadSubOrUnSubTaskV2 response used for string-named groups.
     */
    private class SubscribeStrBroadcastCallback(private val callback: ISubscribeGroupTypeCallback):
        IRPCChannel.RPCCallback {

        override fun onSuccess(requestId: Int, obj: Any?) {
            handleResponse(requestId, obj as BroadSubOrUnSubTaskV2.ResponseParam?)
        }

        fun handleResponse(requestId: Int, responseParam: BroadSubOrUnSubTaskV2.ResponseParam?) {
            callback.onSuccess(
                responseParam?.mContext ?: "",
                responseParam?.mResCode ?: -1)
        }

        override fun onFail(requestId: Int, resultCode: Int, srvResCode: Int, ex: Exception?) {
            KLog.i(TAG, "subscribeStrBroadcast fail requestId: $requestId, resultCode: $resultCode" +
                "， srvResCode：$srvResCode", ex)

            callback.onFail(ServiceFailResult(resultCode, srvResCode, 0, ex?.message ?: "", requestId), ex)
        }
    }

    /**
     * Uses the same string-group response type as SubscribeStrBroadcastCallback and reports
     * through the same ISubscribeGroupTypeCallback methods.
     */
    private class UnsubscribeStrBroadcastCallback(private val callback: ISubscribeGroupTypeCallback):
        IRPCChannel.RPCCallback {

        override fun onSuccess(requestId: Int, obj: Any?) {
            handleResponse(requestId, obj as BroadSubOrUnSubTaskV2.ResponseParam?)
        }

        fun handleResponse(requestId: Int, responseParam: BroadSubOrUnSubTaskV2.ResponseParam?) {
            callback.onSuccess(
                responseParam?.mContext ?: "",
                responseParam?.mResCode ?: -1)
        }

        override fun onFail(requestId: Int, resultCode: Int, srvResCode: Int, ex: Exception?) {
            KLog.i(TAG, "unSubscribeStrBroadcast fail requestId: $requestId, resultCode: $resultCode" +
                "， srvResCode：$srvResCode", ex)

            callback.onFail(
                ServiceFailResult(resultCode, srvResCode, 0, ex?.message ?: "", requestId), ex)
        }
    }

    /**
     * Mirrors SubscribeBroadcastCallback for removals. Success and failure use the same callback
     * methods as subscribing.
     */
    private class UnsubscribeBroadcastCallback(private val callback: ISubscribeGroupTypeCallback) : IRPCChannel.RPCCallback {

        override fun onSuccess(requestId: Int, obj: Any?) {
            handleResponse(requestId, obj as BroadSubOrUnSubTask.ResponseParam?)
        }

        fun handleResponse(requestId: Int, responseParam: BroadSubOrUnSubTask.ResponseParam?) {
            callback.onSuccess(
                    responseParam?.mContext ?: "",
                    responseParam?.mResCode ?: -1)
        }

        override fun onFail(requestId: Int, resultCode: Int, srvResCode: Int, ex: Exception?) {
            KLog.i(TAG, "unsubscribeBroadcast fail requestId: $requestId, resultCode: $resultCode" +
                    "， srvResCode：$srvResCode", ex)

            callback.onFail(
                ServiceFailResult(resultCode, srvResCode, 0, ex?.message ?: "", requestId), ex)
        }
    }

    /**
     * Forwards a forced logout to IBindCallback.onKickOut, replacing a null reason with "".
     */
    private class ForceUnBindListener(private val callback: IBindCallback) : IChannelListener.IForceUnBindNotify {

        override fun onForceOut(uid: Long, code: Int, reason: String?) {
            callback.onKickOut(uid, code, reason ?: "")
        }
    }

    /**
     * On success it first installs its callback as the kick-out listener and then reports the bind
     * result. A null response gives result code -1 and empty text and headers.
     */
    private class BindRpcCallback(private val callback: IBindCallback) : IRPCChannel.RPCCallback {

        override fun onSuccess(requestId: Int, obj: Any?) {
            handleResponse(requestId, obj as BindTask.ResponseParam?)
        }

        fun handleResponse(requestId: Int, responseParam: BindTask.ResponseParam?) {
            setKickByService(callback)
            callback.onBindSuccess(ServiceResponseInfo(
                    responseParam?.mContext ?: "",
                    responseParam?.mResCode ?: -1,
                    responseParam?.mResMsg ?: "",
                    responseParam?.mServerHeaders ?: emptyMap()))
        }

        /**
         * sdkcode fills the first field of ServiceFailResult, the same field the other wrappers
         * fill with resultCode.
         */
        override fun onFail(requestId: Int, sdkcode: Int, srvResCode: Int, exception: Exception?) {
            KLog.i(TAG, "bind fail requestId: " + requestId
                    + ", sdkcode: " + sdkcode
                    + ", srvResCode:" + srvResCode, exception)
            callback.onBindFail(ServiceFailResult(sdkcode, srvResCode, 0, exception?.message
                    ?: "", requestId), exception)
        }
    }

    /**
     * Reports the unbind outcome through IUnbindCallback, whose methods are named onBindSuccess
     * and onBindFail.
     */
    private class UnbindCallback(private val callback: IUnbindCallback) : IRPCChannel.RPCCallback {

        override fun onSuccess(requestId: Int, obj: Any?) {
            handleResponse(requestId, obj as UnBindTask.ResponseParam?)
        }

        fun handleResponse(requestId: Int, responseParam: UnBindTask.ResponseParam?) {
            callback.onBindSuccess(responseParam?.mContext ?: "", responseParam?.mResCode ?: -1,
                    responseParam?.mResMsg ?: "")
        }

        override fun onFail(requestId: Int, sdkcode: Int, srvResCode: Int, ex: Exception?) {
            KLog.i(TAG, "unbind fail requestId: $requestId, sdkcode: $sdkcode, srvResCode:$srvResCode", ex)
            callback.onBindFail(
                ServiceFailResult(sdkcode, srvResCode, 0, ex?.message ?: "", requestId), ex)
        }
    }

    /**
     * Supplies a new ServiceLogProfile for logging. Only when serverIp is non-empty does it also
     * supply a channel profile fixed to serverIp and serverPort; otherwise channelProfile returns
     * null.
     */
    private class ServiceProfileFactoryImpl(val serverIp: String, val serverPort: Int) : ServiceProfileFactory {

        override fun logProfile(): LogProfile {
            return createLogProfile()
        }

        fun createLogProfile(): ServiceLogProfile {
            return ServiceLogProfile()
        }

        override fun channelProfile(): ChannelProfile? {
            if (serverIp.isNotEmpty()) {
                return object : ChannelProfile {
                    override fun ipAddress(): String = serverIp
                    override fun ipPort(): Int = serverPort
                }
            }

            return null
        }
    }
}
