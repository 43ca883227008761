/*
 * Client API for the "lpfm2audit" server, exposing audio punish pop-up and punish notice
 * broadcasts by their annotated function names through one shared instance.
 */
package tv.athena.live.audit

import com.yy.lpfm2.clientproto.AudioPunishPopUnicast
import com.yy.lpfm2.clientproto.PunishNotice
import tv.athena.annotation.NewPbServiceMeta
import tv.athena.live.request.IRequestApi
import tv.athena.live.request.brodcast.Broadcast
import tv.athena.live.service.ChannelModule

@NewPbServiceMeta(serverName = "lpfm2audit")
interface IAthAudit : IRequestApi {

    /**
     * AudioPunishPopUnicast
     */
    @NewPbServiceMeta(funcName = "audioPunishPopUnicast")
    fun audioPunishPopUnicast(): Broadcast<AudioPunishPopUnicast>

    /**
     * PunishNotice
     */
    @NewPbServiceMeta(funcName = "punishNotice")
    fun punishNotice(): Broadcast<PunishNotice>

    companion object {

        // Created by ChannelModule on first access; lazy then returns that same instance on every
        // later read.
        val api : IAthAudit by lazy { ChannelModule.createApi(IAthAudit::class.java) }
    }
}
