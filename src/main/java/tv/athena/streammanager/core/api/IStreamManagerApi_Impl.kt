/*
 * Implements IStreamManagerApi by hand. Each request method builds a fresh CallAdapter set up with
 * the lpfm2StreamManage server name, the server function name, the request and the response class.
 * Both constructor arguments are functions, so the service and module headers are fetched again on
 * every call. The headers are copied into a new mutable map each time, so every adapter gets its
 * own copy. The init block registers a decoder for the update broadcast with the service, and
 * subscribers cast each decoded object back to ChannelStreamUpdateV2Broadcast.
 */
package tv.athena.streammanager.core.api

import com.yy.lpfm2.clientproto.ChannelStreamUpdateV2Broadcast
import com.yy.lpfm2.clientproto.GetCdnStreamConfigReq
import com.yy.lpfm2.clientproto.GetCdnStreamConfigResp
import com.yy.lpfm2.clientproto.GetChannelStreamInfoV2Req
import com.yy.lpfm2.clientproto.GetChannelStreamInfoV2Resp
import com.yy.lpfm2.clientproto.GetPublishDefinitionReq
import com.yy.lpfm2.clientproto.GetPublishDefinitionResp
import com.yy.lpfm2.clientproto.GetStreamConfigReq
import com.yy.lpfm2.clientproto.GetStreamConfigResp
import com.yy.lpfm2.clientproto.GetTokenReq
import com.yy.lpfm2.clientproto.GetTokenResp
import com.yy.lpfm2.clientproto.StartStreamReq
import com.yy.lpfm2.clientproto.StartStreamResp
import com.yy.lpfm2.clientproto.StopStreamReq
import com.yy.lpfm2.clientproto.StopStreamResp
import tv.athena.annotation.ProguardKeepClass
import tv.athena.live.base.service.IAthService
import tv.athena.live.base.service.ISubscription
import tv.athena.live.base.service.StringIdentifier
import tv.athena.live.request.Call
import tv.athena.live.request.CallAdapter
import tv.athena.live.request.brodcast.Broadcast
import tv.athena.live.request.brodcast.BroadcastCallback

@ProguardKeepClass
internal class IStreamManagerApi_Impl(
    private val athService: () -> IAthService,
    private val moduleHeaders: () -> Map<String, String>,
) : IStreamManagerApi {

    /**
     * This runs once per instance. Its identifier pair must match the one used in subscribe for
     * this parser to apply to those broadcasts.
     */
    init {
        // decodes raw broadcast payloads into ChannelStreamUpdateV2Broadcast
        athService().addParser(
            StringIdentifier("lpfm2StreamManage", "channelStreamUpdateV2Broadcast")
        ) {
            ChannelStreamUpdateV2Broadcast.ADAPTER.decode(it)
        }
    }

    override fun getStreamConfig(req: GetStreamConfigReq): Call<GetStreamConfigResp> {
        // defaultServerName and serverName name the same service. clazz gives the response type
        // the adapter works with for this call.
        return CallAdapter<GetStreamConfigResp>(athService, moduleHeaders().toMutableMap()).apply {
            defaultServerName = "lpfm2StreamManage"
            serverName = "lpfm2StreamManage"
            funcName = "getStreamConfig"
            reqParam = req
            clazz = GetStreamConfigResp::class.java
        }
    }

    override fun getCdnStreamConfig(req: GetCdnStreamConfigReq): Call<GetCdnStreamConfigResp> {
        return CallAdapter<GetCdnStreamConfigResp>(athService, moduleHeaders().toMutableMap()).apply {
            defaultServerName = "lpfm2StreamManage"
            serverName = "lpfm2StreamManage"
            funcName = "getCdnStreamConfig"
            reqParam = req
            clazz = GetCdnStreamConfigResp::class.java
        }
    }

    override fun startStream(req: StartStreamReq): Call<StartStreamResp> {
        return CallAdapter<StartStreamResp>(athService, moduleHeaders().toMutableMap()).apply {
            defaultServerName = "lpfm2StreamManage"
            serverName = "lpfm2StreamManage"
            funcName = "startStream"
            reqParam = req
            clazz = StartStreamResp::class.java
        }
    }

    override fun stopStream(req: StopStreamReq): Call<StopStreamResp> {
        return CallAdapter<StopStreamResp>(athService, moduleHeaders().toMutableMap()).apply {
            defaultServerName = "lpfm2StreamManage"
            serverName = "lpfm2StreamManage"
            funcName = "stopStream"
            reqParam = req
            clazz = StopStreamResp::class.java
        }
    }

    override fun getPublishDefinition(req: GetPublishDefinitionReq): Call<GetPublishDefinitionResp> {
        return CallAdapter<GetPublishDefinitionResp>(athService, moduleHeaders().toMutableMap()).apply {
            defaultServerName = "lpfm2StreamManage"
            serverName = "lpfm2StreamManage"
            funcName = "getPublishDefinition"
            reqParam = req
            clazz = GetPublishDefinitionResp::class.java
        }
    }

    /**
     * Every call returns a new Broadcast object. Its subscription field holds only the result of
     * the latest subscribe.
     */
    override fun channelStreamUpdateV2Broadcast(): Broadcast<ChannelStreamUpdateV2Broadcast> {
        return object : Broadcast<ChannelStreamUpdateV2Broadcast> {

            private var subscription: ISubscription? = null

            override fun subscribe(callback: BroadcastCallback<ChannelStreamUpdateV2Broadcast>?): ISubscription {
                val identifier = StringIdentifier("lpfm2StreamManage", "channelStreamUpdateV2Broadcast")
                // A null callback still creates a subscription, but incoming updates are then
                // ignored.
                subscription = athService().subscribe(identifier) {
                    // The cast relies on the parser registered in init having decoded the payload;
                    // any other object type would throw ClassCastException here.
                    callback?.onBroadcast(it as ChannelStreamUpdateV2Broadcast)
                }
                return subscription!!
            }

        }
    }

    override fun getChannelStreamInfo(req: GetChannelStreamInfoV2Req): Call<GetChannelStreamInfoV2Resp> {
        return CallAdapter<GetChannelStreamInfoV2Resp>(athService, moduleHeaders().toMutableMap()).apply {
            defaultServerName = "lpfm2StreamManage"
            serverName = "lpfm2StreamManage"
            // The server function name carries V2, though the Kotlin method name does not.
            funcName = "getChannelStreamInfoV2"
            reqParam = req
            clazz = GetChannelStreamInfoV2Resp::class.java
        }
    }

    override fun getToken(req: GetTokenReq): Call<GetTokenResp> {
        return CallAdapter<GetTokenResp>(athService, moduleHeaders().toMutableMap()).apply {
            defaultServerName = "lpfm2StreamManage"
            serverName = "lpfm2StreamManage"
            funcName = "getToken"
            reqParam = req
            clazz = GetTokenResp::class.java
        }
    }
}
