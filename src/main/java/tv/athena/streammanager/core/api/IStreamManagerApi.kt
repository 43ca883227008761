/*
 * Declares the remote calls of the lpfm2StreamManage service. Each function is bound by its
 * funcName to a server method, takes a protobuf request and returns a Call to run later. One
 * member instead yields a Broadcast of channel stream updates. The companion's lazy instance gets
 * an implementation from RequestApiFactory, passing the service and header suppliers from
 * InjectsHolder. These are read once, on first access, and the result is cached after that, even
 * when it is null.
 */
package tv.athena.streammanager.core.api

import androidx.annotation.Keep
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
import tv.athena.annotation.NewPbServiceMeta
import tv.athena.live.request.Call
import tv.athena.live.request.IRequestApi
import tv.athena.live.request.RequestApiFactory
import tv.athena.live.request.brodcast.Broadcast
import tv.athena.streammanager.core.injects.InjectsHolder

/**
 * Keep stops shrinking from removing or renaming this interface, which is passed by class to
 * RequestApiFactory.
 */
@Keep
@NewPbServiceMeta(serverName = "lpfm2StreamManage")
interface IStreamManagerApi : IRequestApi {

    @NewPbServiceMeta(funcName = "getStreamConfig")
    fun getStreamConfig(req: GetStreamConfigReq): Call<GetStreamConfigResp>

    @NewPbServiceMeta(funcName = "getCdnStreamConfig")
    fun getCdnStreamConfig(req: GetCdnStreamConfigReq): Call<GetCdnStreamConfigResp>

    @NewPbServiceMeta(funcName = "startStream")
    fun startStream(req: StartStreamReq): Call<StartStreamResp>

    @NewPbServiceMeta(funcName = "stopStream")
    fun stopStream(req: StopStreamReq): Call<StopStreamResp>

    @NewPbServiceMeta(funcName = "getPublishDefinition")
    fun getPublishDefinition(req: GetPublishDefinitionReq): Call<GetPublishDefinitionResp>

    /**
     * Unlike the other members, this takes no request and returns a Broadcast to subscribe to, not
     * a one-shot Call.
     */
    @NewPbServiceMeta(funcName = "channelStreamUpdateV2Broadcast")
    fun channelStreamUpdateV2Broadcast(): Broadcast<ChannelStreamUpdateV2Broadcast>

    /**
     * The Kotlin name drops the V2 suffix, but funcName keeps it, so the server method is
     * getChannelStreamInfoV2.
     */
    @NewPbServiceMeta(funcName = "getChannelStreamInfoV2")
    fun getChannelStreamInfo(req: GetChannelStreamInfoV2Req): Call<GetChannelStreamInfoV2Resp>

    @NewPbServiceMeta(funcName = "getToken")
    fun getToken(req: GetTokenReq): Call<GetTokenResp>

    companion object {
        // A nullable type, so callers must handle a factory that returns no implementation.
        val instance: IStreamManagerApi? by lazy {
            RequestApiFactory.getOrCreate(
                IStreamManagerApi::class.java,
                InjectsHolder.getServiceSupplier(),
                InjectsHolder.getHeaderSupplier()
            )
        }
    }
}
