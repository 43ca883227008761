/*
 * Implements the heartbeat API by building a new CallAdapter for each call, set up with the
 * service name, function name, request and response class.
 */
package tv.athena.live.channel

import com.yy.lpfm2.clientproto.ChannelHeartbeatReq
import com.yy.lpfm2.clientproto.ChannelHeartbeatResp
import tv.athena.annotation.ProguardKeepClass
import tv.athena.live.base.service.IAthService
import tv.athena.live.request.Call
import tv.athena.live.request.CallAdapter

@ProguardKeepClass
class IAthChannelHeartbeat_Impl(
        private val athService: () -> IAthService,
        private val moduleHeaders: () -> Map<String, String>
) : IAthChannelHeartbeat {

    override fun channelHeartbeat(req: ChannelHeartbeatReq): Call<ChannelHeartbeatResp> {
        // Headers are read from the provider on every call and copied, so the adapter can change
        // them without altering the map the module returns.
        return CallAdapter<ChannelHeartbeatResp>(athService, moduleHeaders().toMutableMap()).apply {
            this.setDefaultServerName("lpfm2Heartbeat")
            this.setServerName("lpfm2Heartbeat")
            this.setFuncName("channelHeartbeat")
            this.setReqParam(req)
            this.setClazz(ChannelHeartbeatResp::class.java)
        }
    }
}
