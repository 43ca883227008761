/*
 * Exposes the interconnect service's request calls and push-message streams on top of an injected
 * IAthService. Construction registers a decoder for each of the five push identifiers, and the
 * matching subscribe methods cast what arrives to the same message type. Each request method
 * merges module headers with per-call headers and fills a CallAdapter with the server name,
 * function name, request and response class. Both constructor arguments are functions, so the
 * service and module headers are looked up again on every use rather than fixed when the object is
 * built.
 */
package tv.athena.live.interconnect

import com.yy.lpfm2.clientproto.ApplyInterconnectReq
import com.yy.lpfm2.clientproto.ApplyInterconnectResp
import com.yy.lpfm2.clientproto.ApplyInterconnectUpdateUnicast
import com.yy.lpfm2.clientproto.CloseLiveInterconnectReq
import com.yy.lpfm2.clientproto.CloseLiveInterconnectResp
import com.yy.lpfm2.clientproto.GetApplyConnectListReq
import com.yy.lpfm2.clientproto.GetApplyConnectListResp
import com.yy.lpfm2.clientproto.GetBeingInvitedRecordReq
import com.yy.lpfm2.clientproto.GetBeingInvitedRecordResp
import com.yy.lpfm2.clientproto.InviteLiveInterconnectReq
import com.yy.lpfm2.clientproto.InviteLiveInterconnectResp
import com.yy.lpfm2.clientproto.InviteLiveInterconnectResultUnicast
import com.yy.lpfm2.clientproto.InviteLiveInterconnectUnicast
import com.yy.lpfm2.clientproto.LiveInterconnectHeartbeatReq
import com.yy.lpfm2.clientproto.LiveInterconnectHeartbeatResp
import com.yy.lpfm2.clientproto.LiveInterconnectUpdateBroadcast
import com.yy.lpfm2.clientproto.LiveInterconnectUpdateUnicast
import com.yy.lpfm2.clientproto.ReconnectReq
import com.yy.lpfm2.clientproto.ReconnectResp
import com.yy.lpfm2.clientproto.ReplyInviteLiveInterconnectReq
import com.yy.lpfm2.clientproto.ReplyInviteLiveInterconnectResp
import com.yy.lpfm2.clientproto.ReportReceiveInviteLiveInterconnectReq
import com.yy.lpfm2.clientproto.ReportReceiveInviteLiveInterconnectResp
import tv.athena.annotation.ProguardKeepClass
import tv.athena.live.base.service.IAthService
import tv.athena.live.base.service.ISubscription
import tv.athena.live.base.service.StringIdentifier
import tv.athena.live.request.Call
import tv.athena.live.request.CallAdapter
import tv.athena.live.request.brodcast.Broadcast
import tv.athena.live.request.brodcast.BroadcastCallback

@ProguardKeepClass
class IAthInterconnect_Impl(
        private val athService: () -> IAthService,
        private val moduleHeaders: () -> Map<String, String>
) : IAthInterconnect {
    /**
     * Each (server, name) pair registered here is the same pair used by one subscribe method
     * below. Payloads under that identifier are decoded into the type that the subscribe lambda
     * casts to, so the two sides must be changed together.
     */
    init {
        // Decodes the raw payload with the message's generated ADAPTER. The other four lines do
        // the same for their own identifier and type.
        athService().addParser(StringIdentifier("lpfm2LiveInterconnect", "liveInterconnectUpdateBroadcast")) { LiveInterconnectUpdateBroadcast.ADAPTER.decode(it) }
        athService().addParser(StringIdentifier("lpfm2LiveInterconnect", "inviteLiveInterconnectUnicast")) { InviteLiveInterconnectUnicast.ADAPTER.decode(it) }
        athService().addParser(StringIdentifier("lpfm2LiveInterconnect", "applyInterconnectUpdateUnicast")) { ApplyInterconnectUpdateUnicast.ADAPTER.decode(it) }
        athService().addParser(StringIdentifier("lpfm2LiveInterconnect", "inviteLiveInterconnectResultUnicast")) { InviteLiveInterconnectResultUnicast.ADAPTER.decode(it) }
        athService().addParser(StringIdentifier("lpfm2LiveInterconnect", "liveInterconnectUpdateUnicast")) { LiveInterconnectUpdateUnicast.ADAPTER.decode(it) }
    }

    /**
     * Every request method below follows this same sequence, and only the function name and the
     * response type change. The result is the configured CallAdapter, returned as a Call.
     */
    override fun inviteLiveInterconnect(
            req: InviteLiveInterconnectReq,
            headers: Map<String, String>?
    ): Call<InviteLiveInterconnectResp> {
        // toMutableMap copies the module headers, so adding per-call headers never alters the map
        // that moduleHeaders returned. When keys collide, putAll lets the per-call value win:
        // module {a=1} with call {a=2, b=3} gives {a=2, b=3}. A null headers argument leaves only
        // the module headers.
        val tmpHeaders = moduleHeaders().toMutableMap()
        headers?.let { tmpHeaders.putAll(it) }
        // The adapter receives the athService function itself rather than its current value, so
        // the service is resolved wherever the adapter uses it.
        val callInner = CallAdapter<InviteLiveInterconnectResp>(athService, tmpHeaders)
        // The default and the actual server name are both set to the same string in every method
        // of this class.
        callInner.setDefaultServerName("lpfm2LiveInterconnect")
        callInner.setServerName("lpfm2LiveInterconnect")
        // The function name matches the interface method's own name.
        callInner.setFuncName("inviteLiveInterconnect")
        callInner.setReqParam(req)
        // Must name the same class as the type argument of CallAdapter above.
        callInner.setClazz(InviteLiveInterconnectResp::class.java)
        return callInner
    }

    /**
     * Heartbeat request; it is built the same way as inviteLiveInterconnect, with fresh header
     * merging on each call.
     */
    override fun liveInterconnectHeartbeat(
            req: LiveInterconnectHeartbeatReq,
            headers: Map<String, String>?
    ): Call<LiveInterconnectHeartbeatResp> {
        val tmpHeaders = moduleHeaders().toMutableMap()
        headers?.let { tmpHeaders.putAll(it) }
        val callInner = CallAdapter<LiveInterconnectHeartbeatResp>(athService, tmpHeaders)
        callInner.setDefaultServerName("lpfm2LiveInterconnect")
        callInner.setServerName("lpfm2LiveInterconnect")
        callInner.setFuncName("liveInterconnectHeartbeat")
        callInner.setReqParam(req)
        callInner.setClazz(LiveInterconnectHeartbeatResp::class.java)
        return callInner
    }

    /**
     * Sends the reply to an invitation. The response is typed as ReplyInviteLiveInterconnectResp
     * through both the type argument and setClazz.
     */
    override fun replyInviteLiveInterconnect(
            req: ReplyInviteLiveInterconnectReq,
            headers: Map<String, String>?
    ): Call<ReplyInviteLiveInterconnectResp> {
        val tmpHeaders = moduleHeaders().toMutableMap()
        headers?.let { tmpHeaders.putAll(it) }
        val callInner = CallAdapter<ReplyInviteLiveInterconnectResp>(athService, tmpHeaders)
        callInner.setDefaultServerName("lpfm2LiveInterconnect")
        callInner.setServerName("lpfm2LiveInterconnect")
        callInner.setFuncName("replyInviteLiveInterconnect")
        callInner.setReqParam(req)
        callInner.setClazz(ReplyInviteLiveInterconnectResp::class.java)
        return callInner
    }

    /**
     * Each call returns a new Broadcast object, and nothing is subscribed until subscribe is
     * invoked on it.
     */
    override fun liveInterconnectUpdateBroadcast(): Broadcast<LiveInterconnectUpdateBroadcast> {
        return object : Broadcast<LiveInterconnectUpdateBroadcast> {
            /**
             * This field is written and read only inside subscribe, so it holds just the most
             * recent subscription of this object. A second subscribe overwrites the earlier handle
             * without touching it.
             */
            private var subscription: ISubscription? = null

            override fun subscribe(callback: BroadcastCallback<LiveInterconnectUpdateBroadcast>?): ISubscription {
                val identifier = StringIdentifier("lpfm2LiveInterconnect", "liveInterconnectUpdateBroadcast")
                // A null callback still creates the subscription, but every message that arrives
                // under it is then dropped.
                subscription = athService().subscribe(identifier) {
                    // The cast depends on the parser registered in init for this identifier
                    // producing a LiveInterconnectUpdateBroadcast.
                    callback?.onBroadcast(it as LiveInterconnectUpdateBroadcast)
                }
                return subscription!!
            }
        }
    }

    /**
     * Fetches the apply list; built the same way, with GetApplyConnectListResp as the response
     * class.
     */
    override fun getApplyConnectList(
            req: GetApplyConnectListReq,
            headers: Map<String, String>?
    ): Call<GetApplyConnectListResp> {
        val tmpHeaders = moduleHeaders().toMutableMap()
        headers?.let { tmpHeaders.putAll(it) }
        val callInner = CallAdapter<GetApplyConnectListResp>(athService, tmpHeaders)
        callInner.setDefaultServerName("lpfm2LiveInterconnect")
        callInner.setServerName("lpfm2LiveInterconnect")
        callInner.setFuncName("getApplyConnectList")
        callInner.setReqParam(req)
        callInner.setClazz(GetApplyConnectListResp::class.java)
        return callInner
    }

    /**
     * Same subscribe pattern as liveInterconnectUpdateBroadcast, for the
     * inviteLiveInterconnectUnicast identifier.
     */
    override fun inviteLiveInterconnectUnicast(): Broadcast<InviteLiveInterconnectUnicast> {
        return object : Broadcast<InviteLiveInterconnectUnicast> {
            private var subscription: ISubscription? = null

            override fun subscribe(callback: BroadcastCallback<InviteLiveInterconnectUnicast>?): ISubscription {
                val identifier = StringIdentifier("lpfm2LiveInterconnect", "inviteLiveInterconnectUnicast")
                subscription = athService().subscribe(identifier) {
                    // Relies on the init parser for inviteLiveInterconnectUnicast to yield an
                    // InviteLiveInterconnectUnicast.
                    callback?.onBroadcast(it as InviteLiveInterconnectUnicast)
                }
                return subscription!!
            }
        }
    }

    /**
     * Reports receipt of an invitation; it uses the same header merge and adapter setup as the
     * other requests.
     */
    override fun reportReceiveInviteLiveInterconnect(
            req: ReportReceiveInviteLiveInterconnectReq,
            headers: Map<String, String>?
    ): Call<ReportReceiveInviteLiveInterconnectResp> {
        val tmpHeaders = moduleHeaders().toMutableMap()
        headers?.let { tmpHeaders.putAll(it) }
        val callInner = CallAdapter<ReportReceiveInviteLiveInterconnectResp>(athService, tmpHeaders)
        callInner.setDefaultServerName("lpfm2LiveInterconnect")
        callInner.setServerName("lpfm2LiveInterconnect")
        callInner.setFuncName("reportReceiveInviteLiveInterconnect")
        callInner.setReqParam(req)
        callInner.setClazz(ReportReceiveInviteLiveInterconnectResp::class.java)
        return callInner
    }

    /**
     * Application request; the function name string is the only thing telling it apart from the
     * other calls on the same server.
     */
    override fun applyInterconnect(
            req: ApplyInterconnectReq,
            headers: Map<String, String>?
    ): Call<ApplyInterconnectResp> {
        val tmpHeaders = moduleHeaders().toMutableMap()
        headers?.let { tmpHeaders.putAll(it) }
        val callInner = CallAdapter<ApplyInterconnectResp>(athService, tmpHeaders)
        callInner.setDefaultServerName("lpfm2LiveInterconnect")
        callInner.setServerName("lpfm2LiveInterconnect")
        callInner.setFuncName("applyInterconnect")
        callInner.setReqParam(req)
        callInner.setClazz(ApplyInterconnectResp::class.java)
        return callInner
    }

    /**
     * Close request; it is configured the same way, with CloseLiveInterconnectResp as the response
     * class.
     */
    override fun closeLiveInterconnect(
            req: CloseLiveInterconnectReq,
            headers: Map<String, String>?
    ): Call<CloseLiveInterconnectResp> {
        val tmpHeaders = moduleHeaders().toMutableMap()
        headers?.let { tmpHeaders.putAll(it) }
        val callInner = CallAdapter<CloseLiveInterconnectResp>(athService, tmpHeaders)
        callInner.setDefaultServerName("lpfm2LiveInterconnect")
        callInner.setServerName("lpfm2LiveInterconnect")
        callInner.setFuncName("closeLiveInterconnect")
        callInner.setReqParam(req)
        callInner.setClazz(CloseLiveInterconnectResp::class.java)
        return callInner
    }

    /**
     * Subscribes under applyInterconnectUpdateUnicast. Like every Broadcast here, it keeps only
     * the latest subscription in its own field.
     */
    override fun applyInterconnectUpdateUnicast(): Broadcast<ApplyInterconnectUpdateUnicast> {
        return object : Broadcast<ApplyInterconnectUpdateUnicast> {
            private var subscription: ISubscription? = null

            override fun subscribe(callback: BroadcastCallback<ApplyInterconnectUpdateUnicast>?): ISubscription {
                val identifier = StringIdentifier("lpfm2LiveInterconnect", "applyInterconnectUpdateUnicast")
                subscription = athService().subscribe(identifier) {
                    // Relies on the init parser for applyInterconnectUpdateUnicast, so that
                    // identifier and this cast type must stay in step.
                    callback?.onBroadcast(it as ApplyInterconnectUpdateUnicast)
                }
                return subscription!!
            }
        }
    }

    /**
     * Queries invitation records; configured the same way, with GetBeingInvitedRecordResp as the
     * response class.
     */
    override fun getBeingInvitedRecord(
            req: GetBeingInvitedRecordReq,
            headers: Map<String, String>?
    ): Call<GetBeingInvitedRecordResp> {
        val tmpHeaders = moduleHeaders().toMutableMap()
        headers?.let { tmpHeaders.putAll(it) }
        val callInner = CallAdapter<GetBeingInvitedRecordResp>(athService, tmpHeaders)
        callInner.setDefaultServerName("lpfm2LiveInterconnect")
        callInner.setServerName("lpfm2LiveInterconnect")
        callInner.setFuncName("getBeingInvitedRecord")
        callInner.setReqParam(req)
        callInner.setClazz(GetBeingInvitedRecordResp::class.java)
        return callInner
    }

    /**
     * Subscribes under inviteLiveInterconnectResultUnicast; the identifier string must match the
     * one registered in init.
     */
    override fun inviteLiveInterconnectResultUnicast(): Broadcast<InviteLiveInterconnectResultUnicast> {
        return object : Broadcast<InviteLiveInterconnectResultUnicast> {
            private var subscription: ISubscription? = null

            override fun subscribe(callback: BroadcastCallback<InviteLiveInterconnectResultUnicast>?): ISubscription {
                val identifier = StringIdentifier("lpfm2LiveInterconnect", "inviteLiveInterconnectResultUnicast")
                subscription = athService().subscribe(identifier) {
                    // The cast assumes the payload was decoded by the
                    // InviteLiveInterconnectResultUnicast parser registered in init.
                    callback?.onBroadcast(it as InviteLiveInterconnectResultUnicast)
                }
                return subscription!!
            }
        }
    }

    /**
     * Reconnect request; like every request here, it re-reads moduleHeaders and copies them afresh
     * on each call.
     */
    override fun reconnect(
            req: ReconnectReq,
            headers: Map<String, String>?
    ): Call<ReconnectResp> {
        val tmpHeaders = moduleHeaders().toMutableMap()
        headers?.let { tmpHeaders.putAll(it) }
        val callInner = CallAdapter<ReconnectResp>(athService, tmpHeaders)
        callInner.setDefaultServerName("lpfm2LiveInterconnect")
        callInner.setServerName("lpfm2LiveInterconnect")
        callInner.setFuncName("reconnect")
        callInner.setReqParam(req)
        callInner.setClazz(ReconnectResp::class.java)
        return callInner
    }

    /**
     * Subscribes under liveInterconnectUpdateUnicast. This identifier is separate from the
     * broadcast one, and each has its own decoder in init.
     */
    override fun liveInterconnectUpdateUnicast(): Broadcast<LiveInterconnectUpdateUnicast> {
        return object : Broadcast<LiveInterconnectUpdateUnicast> {
            private var subscription: ISubscription? = null

            override fun subscribe(callback: BroadcastCallback<LiveInterconnectUpdateUnicast>?): ISubscription {
                val identifier = StringIdentifier("lpfm2LiveInterconnect", "liveInterconnectUpdateUnicast")
                subscription = athService().subscribe(identifier) {
                    // Relies on the init parser for liveInterconnectUpdateUnicast producing a
                    // LiveInterconnectUpdateUnicast.
                    callback?.onBroadcast(it as LiveInterconnectUpdateUnicast)
                }
                return subscription!!
            }
        }
    }
}
