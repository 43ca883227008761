/*
 * Builds client-side remote calls and event subscriptions for the maixu service on the server name
 * "lpfm2MaixuProxy". Each request method copies the module headers and wraps them with the service
 * provider in a CallAdapter. It then names the remote function and records the response class, so
 * the caller gets back a typed Call. On construction the class registers decoders for the two push
 * events, and the subscribe methods later rely on those decoders when they cast each incoming
 * object. The service and the headers are read through functions on each use, so a request sees
 * whatever they return at that moment.
 */
package tv.athena.maixu.core.api

import com.yy.lpfm2.clientproto.maixu.PAddChorus
import com.yy.lpfm2.clientproto.maixu.PCommonMaixuRes
import com.yy.lpfm2.clientproto.maixu.PDisableQueue
import com.yy.lpfm2.clientproto.maixu.PDoubleTimeQueue
import com.yy.lpfm2.clientproto.maixu.PGetMaixuInfo
import com.yy.lpfm2.clientproto.maixu.PGetMaixuInfoRes
import com.yy.lpfm2.clientproto.maixu.PGetMaixuInfoV2
import com.yy.lpfm2.clientproto.maixu.PGetMaixuInfoV2Res
import com.yy.lpfm2.clientproto.maixu.PInviteChorus
import com.yy.lpfm2.clientproto.maixu.PInviteChorusRes
import com.yy.lpfm2.clientproto.maixu.PJoinQueue
import com.yy.lpfm2.clientproto.maixu.PKickAllQueue
import com.yy.lpfm2.clientproto.maixu.PKickOffQueue
import com.yy.lpfm2.clientproto.maixu.PLeaveQueue
import com.yy.lpfm2.clientproto.maixu.PMaixuBroadcast
import com.yy.lpfm2.clientproto.maixu.PMaixuUnicast
import com.yy.lpfm2.clientproto.maixu.PMoveQueue
import com.yy.lpfm2.clientproto.maixu.PMuteQueue
import com.yy.lpfm2.clientproto.maixu.PRemoveChorus
import com.yy.lpfm2.clientproto.maixu.PSetTopFirstQueue
import com.yy.lpfm2.clientproto.maixu.PSetTopFirstQueueTime
import com.yy.lpfm2.clientproto.maixu.PTopQueue
import com.yy.lpfm2.clientproto.maixu.PTuoRenQueue
import tv.athena.annotation.ProguardKeepClass
import tv.athena.live.base.service.IAthService
import tv.athena.live.base.service.ISubscription
import tv.athena.live.base.service.StringIdentifier
import tv.athena.live.request.Call
import tv.athena.live.request.CallAdapter
import tv.athena.live.request.brodcast.Broadcast
import tv.athena.live.request.brodcast.BroadcastCallback

/**
 * Takes providers rather than values. athService is invoked again wherever it is needed and is
 * passed unevaluated to each CallAdapter, while moduleHeaders is invoked once per request.
 */
@ProguardKeepClass
class IMaixuApi_Impl(
        private val athService: () -> IAthService,
        private val moduleHeaders: () -> Map<String, String>
) : IMaixuApi {

    /**
     * Runs once per instance, before any subscribe call can happen. The parsers must be in place
     * for subscribe callbacks to receive decoded message objects of the expected types.
     */
    init {
        // The identifier pairs the server name with the event name, and the lambda turns the
        // pushed payload into a PMaixuBroadcast through that message's generated ADAPTER.
        athService().addParser(StringIdentifier("lpfm2MaixuProxy", "MaixuBroadcast")) {
            PMaixuBroadcast.ADAPTER.decode(it)
        }
        // Same registration for the "MaixuUnicast" event, so maixuUnicast subscribers are handed
        // PMaixuUnicast objects.
        athService().addParser(StringIdentifier("lpfm2MaixuProxy", "MaixuUnicast")) {
            PMaixuUnicast.ADAPTER.decode(it)
        }
    }
        /**
         * Template shared by all request methods below; only the function name, request type and
         * response class differ. For example, this one sends req to function "SetTopFirstQueue" on
         * "lpfm2MaixuProxy" and expects a PCommonMaixuRes back.
         */
        override fun setTopFirstQueue(req: PSetTopFirstQueue): Call<PCommonMaixuRes> {
        // toMutableMap makes a fresh copy, so anything added to this call's headers never reaches
        // the map moduleHeaders returned or the headers of another call.
        val headers = moduleHeaders().toMutableMap()
         // The provider function itself is handed over, not its current result, so the adapter
         // resolves the service when it needs it.
         val call = CallAdapter<PCommonMaixuRes>(athService, headers)
        // Default and actual server name are given the same proxy name, so whichever one the
        // adapter reads, the target is the same.
        call.setDefaultServerName("lpfm2MaixuProxy")
        call.setServerName("lpfm2MaixuProxy")
        call.setFuncName("SetTopFirstQueue")
        // The request message is stored as passed; this method neither inspects nor changes it.
        call.setReqParam(req)
        // The response class tells the adapter which type to decode the reply into, so it has to
        // agree with the Call's type parameter, here PCommonMaixuRes.
        call.setClazz(PCommonMaixuRes::class.java)
        // This method only configures the call; the caller decides when and how to run it.
        return call
    }
    override fun moveQueue(req: PMoveQueue): Call<PCommonMaixuRes> {
        val headers = moduleHeaders().toMutableMap()
         val call = CallAdapter<PCommonMaixuRes>(athService, headers)
        call.setDefaultServerName("lpfm2MaixuProxy")
        call.setServerName("lpfm2MaixuProxy")
        call.setFuncName("MoveQueue")
        call.setReqParam(req)
        call.setClazz(PCommonMaixuRes::class.java)
        return call
    }
    override fun topQueue(req: PTopQueue): Call<PCommonMaixuRes> {
        val headers = moduleHeaders().toMutableMap()
         val call = CallAdapter<PCommonMaixuRes>(athService, headers)
        call.setDefaultServerName("lpfm2MaixuProxy")
        call.setServerName("lpfm2MaixuProxy")
        call.setFuncName("TopQueue")
        call.setReqParam(req)
        call.setClazz(PCommonMaixuRes::class.java)
        return call
    }
    override fun muteQueue(req: PMuteQueue): Call<PCommonMaixuRes> {
        val headers = moduleHeaders().toMutableMap()
         val call = CallAdapter<PCommonMaixuRes>(athService, headers)
        call.setDefaultServerName("lpfm2MaixuProxy")
        call.setServerName("lpfm2MaixuProxy")
        call.setFuncName("MuteQueue")
        call.setReqParam(req)
        call.setClazz(PCommonMaixuRes::class.java)
        return call
    }
    override fun joinQueue(req: PJoinQueue): Call<PCommonMaixuRes> {
        val headers = moduleHeaders().toMutableMap()
         val call = CallAdapter<PCommonMaixuRes>(athService, headers)
        call.setDefaultServerName("lpfm2MaixuProxy")
        call.setServerName("lpfm2MaixuProxy")
        call.setFuncName("JoinQueue")
        call.setReqParam(req)
        call.setClazz(PCommonMaixuRes::class.java)
        return call
    }
    override fun addChorus(req: PAddChorus): Call<PCommonMaixuRes> {
        val headers = moduleHeaders().toMutableMap()
         val call = CallAdapter<PCommonMaixuRes>(athService, headers)
        call.setDefaultServerName("lpfm2MaixuProxy")
        call.setServerName("lpfm2MaixuProxy")
        call.setFuncName("AddChorus")
        call.setReqParam(req)
        call.setClazz(PCommonMaixuRes::class.java)
        return call
    }
    override fun disableQueue(req: PDisableQueue): Call<PCommonMaixuRes> {
        val headers = moduleHeaders().toMutableMap()
         val call = CallAdapter<PCommonMaixuRes>(athService, headers)
        call.setDefaultServerName("lpfm2MaixuProxy")
        call.setServerName("lpfm2MaixuProxy")
        call.setFuncName("DisableQueue")
        call.setReqParam(req)
        call.setClazz(PCommonMaixuRes::class.java)
        return call
    }
    /**
     * PInviteChorusRes is the outgoing request here, and the reply type is still the common
     * PCommonMaixuRes.
     */
    override fun inviteChorusRes(req: PInviteChorusRes): Call<PCommonMaixuRes> {
        val headers = moduleHeaders().toMutableMap()
         val call = CallAdapter<PCommonMaixuRes>(athService, headers)
        call.setDefaultServerName("lpfm2MaixuProxy")
        call.setServerName("lpfm2MaixuProxy")
        call.setFuncName("InviteChorusRes")
        call.setReqParam(req)
        call.setClazz(PCommonMaixuRes::class.java)
        return call
    }
    override fun doubleTimeQueue(req: PDoubleTimeQueue): Call<PCommonMaixuRes> {
        val headers = moduleHeaders().toMutableMap()
         val call = CallAdapter<PCommonMaixuRes>(athService, headers)
        call.setDefaultServerName("lpfm2MaixuProxy")
        call.setServerName("lpfm2MaixuProxy")
        call.setFuncName("DoubleTimeQueue")
        call.setReqParam(req)
        call.setClazz(PCommonMaixuRes::class.java)
        return call
    }
    override fun inviteChorus(req: PInviteChorus): Call<PCommonMaixuRes> {
        val headers = moduleHeaders().toMutableMap()
         val call = CallAdapter<PCommonMaixuRes>(athService, headers)
        call.setDefaultServerName("lpfm2MaixuProxy")
        call.setServerName("lpfm2MaixuProxy")
        call.setFuncName("InviteChorus")
        call.setReqParam(req)
        call.setClazz(PCommonMaixuRes::class.java)
        return call
    }
    override fun tuoRenQueue(req: PTuoRenQueue): Call<PCommonMaixuRes> {
        val headers = moduleHeaders().toMutableMap()
         val call = CallAdapter<PCommonMaixuRes>(athService, headers)
        call.setDefaultServerName("lpfm2MaixuProxy")
        call.setServerName("lpfm2MaixuProxy")
        call.setFuncName("TuoRenQueue")
        call.setReqParam(req)
        call.setClazz(PCommonMaixuRes::class.java)
        return call
    }
    /**
     * Returns a new Broadcast object on every call, and no subscription exists until subscribe is
     * invoked on it.
     */
    override fun maixuUnicast(): Broadcast<PMaixuUnicast> {
        return object:Broadcast<PMaixuUnicast> {
            /**
             * Holds only the most recent subscription made through this object; calling subscribe
             * twice overwrites it with the second result.
             */
            private var ss: ISubscription? = null

            override fun subscribe(callbackFun: BroadcastCallback<PMaixuUnicast>?): ISubscription {
                val serverName = "lpfm2MaixuProxy"
                val eventName = "MaixuUnicast"
                val identifier = StringIdentifier(serverName, eventName)
                // Each delivered object is cast to PMaixuUnicast, which relies on the decoder init
                // registered for this identifier. A null callbackFun still creates the
                // subscription but drops every event.
                val result = athService().subscribe(identifier) { resAny ->
                    callbackFun?.onBroadcast(resAny as PMaixuUnicast)
                }
                ss = result
                // Returns exactly the subscription athService().subscribe produced.
                return ss!!
            }
        }
    }
    /**
     * Mirrors maixuUnicast for the "MaixuBroadcast" event, with a separate ss field in each
     * returned object.
     */
    override fun maixuBroadcast(): Broadcast<PMaixuBroadcast> {
        return object:Broadcast<PMaixuBroadcast> {
            private var ss: ISubscription? = null

            override fun subscribe(callbackFun: BroadcastCallback<PMaixuBroadcast>?): ISubscription {
                val serverName = "lpfm2MaixuProxy"
                val eventName = "MaixuBroadcast"
                val identifier = StringIdentifier(serverName, eventName)
                // The cast to PMaixuBroadcast depends on the PMaixuBroadcast decoder registered
                // for this identifier in init.
                val result = athService().subscribe(identifier) { resAny ->
                    callbackFun?.onBroadcast(resAny as PMaixuBroadcast)
                }
                ss = result
                return ss!!
            }
        }
    }
    /**
     * One of two request methods whose reply is not PCommonMaixuRes; this call decodes its reply
     * into PGetMaixuInfoRes.
     */
    override fun getMaixuInfo(req: PGetMaixuInfo): Call<PGetMaixuInfoRes> {
        val headers = moduleHeaders().toMutableMap()
         val call = CallAdapter<PGetMaixuInfoRes>(athService, headers)
        call.setDefaultServerName("lpfm2MaixuProxy")
        call.setServerName("lpfm2MaixuProxy")
        call.setFuncName("GetMaixuInfo")
        call.setReqParam(req)
        // Must stay in step with the Call's type parameter, since this class, not the generic,
        // drives decoding.
        call.setClazz(PGetMaixuInfoRes::class.java)
        return call
    }
    override fun kickAllQueue(req: PKickAllQueue): Call<PCommonMaixuRes> {
        val headers = moduleHeaders().toMutableMap()
         val call = CallAdapter<PCommonMaixuRes>(athService, headers)
        call.setDefaultServerName("lpfm2MaixuProxy")
        call.setServerName("lpfm2MaixuProxy")
        call.setFuncName("KickAllQueue")
        call.setReqParam(req)
        call.setClazz(PCommonMaixuRes::class.java)
        return call
    }
    override fun leaveQueue(req: PLeaveQueue): Call<PCommonMaixuRes> {
        val headers = moduleHeaders().toMutableMap()
         val call = CallAdapter<PCommonMaixuRes>(athService, headers)
        call.setDefaultServerName("lpfm2MaixuProxy")
        call.setServerName("lpfm2MaixuProxy")
        call.setFuncName("LeaveQueue")
        call.setReqParam(req)
        call.setClazz(PCommonMaixuRes::class.java)
        return call
    }
    override fun kickOffQueue(req: PKickOffQueue): Call<PCommonMaixuRes> {
        val headers = moduleHeaders().toMutableMap()
         val call = CallAdapter<PCommonMaixuRes>(athService, headers)
        call.setDefaultServerName("lpfm2MaixuProxy")
        call.setServerName("lpfm2MaixuProxy")
        call.setFuncName("KickOffQueue")
        call.setReqParam(req)
        call.setClazz(PCommonMaixuRes::class.java)
        return call
    }
    /**
     * Targets "SetTopFirstQueueTime", a separate function from "SetTopFirstQueue". The two share a
     * response type but take different request types.
     */
    override fun setTopFirstQueueTime(req: PSetTopFirstQueueTime): Call<PCommonMaixuRes> {
        val headers = moduleHeaders().toMutableMap()
         val call = CallAdapter<PCommonMaixuRes>(athService, headers)
        call.setDefaultServerName("lpfm2MaixuProxy")
        call.setServerName("lpfm2MaixuProxy")
        call.setFuncName("SetTopFirstQueueTime")
        call.setReqParam(req)
        call.setClazz(PCommonMaixuRes::class.java)
        return call
    }
    /**
     * Parallel to getMaixuInfo but uses function "GetMaixuInfoV2" with its own request and
     * response types. Neither method calls or falls back to the other.
     */
    override fun getMaixuInfoV2(req: PGetMaixuInfoV2): Call<PGetMaixuInfoV2Res> {
        val headers = moduleHeaders().toMutableMap()
         val call = CallAdapter<PGetMaixuInfoV2Res>(athService, headers)
        call.setDefaultServerName("lpfm2MaixuProxy")
        call.setServerName("lpfm2MaixuProxy")
        call.setFuncName("GetMaixuInfoV2")
        call.setReqParam(req)
        call.setClazz(PGetMaixuInfoV2Res::class.java)
        return call
    }
    /**
     * Last request method in the class. A new one has to repeat the same steps, changing only
     * function name, request type and response class, and the response class must match the Call's
     * type.
     */
    override fun removeChorus(req: PRemoveChorus): Call<PCommonMaixuRes> {
        val headers = moduleHeaders().toMutableMap()
         val call = CallAdapter<PCommonMaixuRes>(athService, headers)
        call.setDefaultServerName("lpfm2MaixuProxy")
        call.setServerName("lpfm2MaixuProxy")
        call.setFuncName("RemoveChorus")
        call.setReqParam(req)
        call.setClazz(PCommonMaixuRes::class.java)
        return call
    }
}
