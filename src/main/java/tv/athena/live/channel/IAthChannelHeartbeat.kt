/*
 * Declares the channel heartbeat request API and hands out one shared instance, created through
 * ChannelModule on first use.
 */
package tv.athena.live.channel

import com.yy.lpfm2.clientproto.ChannelHeartbeatReq
import com.yy.lpfm2.clientproto.ChannelHeartbeatResp
import tv.athena.annotation.NewPbServiceMeta
import tv.athena.live.request.Call
import tv.athena.live.request.IRequestApi
import tv.athena.live.service.ChannelModule

@NewPbServiceMeta(serverName = "lpfm2Heartbeat")
interface IAthChannelHeartbeat : IRequestApi {

    @NewPbServiceMeta(funcName = "channelHeartbeat")
    fun channelHeartbeat(req: ChannelHeartbeatReq): Call<ChannelHeartbeatResp>

    companion object {
        // Kotlin lazy is synchronized by default, so concurrent first calls to getService still
        // create only one instance.
        private val serviceLazy = lazy { ChannelModule.createApi(IAthChannelHeartbeat::class.java) }

        fun getService(): IAthChannelHeartbeat {
            return serviceLazy.value
        }
    }
}
