/*
 * Registered as the IAthAuditBiz service, it subscribes to the audio punish broadcast through the
 * shared IAthAudit.api and adapts it to a lambda. Each message is first logged at info level with
 * this class's tag, then passed to the caller's function.
 */
package tv.athena.live.audit.biz

import com.yy.lpfm2.clientproto.AudioPunishPopUnicast
import tv.athena.annotation.ServiceRegister
import tv.athena.live.audit.IAthAudit
import tv.athena.live.base.log.IAthLog
import tv.athena.live.base.service.ISubscription
import tv.athena.live.request.brodcast.BroadcastCallback
import tv.athena.live.service.ChannelModule

@ServiceRegister(serviceInterface = IAthAuditBiz::class)
class IAthAuditBizImpl : IAthAuditBiz {
    companion object {
        private const val TAG = "IAthAuditBizImpl"
    }

    override val tag: String get() {
        return TAG
    }

    override val logger: IAthLog get() {
        return ChannelModule.logger
    }

    /**
     * Every call opens a separate subscription and returns the handle from the underlying
     * Broadcast.
     */
    override fun audioPunishPopUnicast(onBroadcast: (AudioPunishPopUnicast) -> Unit) :ISubscription {
        return IAthAudit.api.audioPunishPopUnicast().subscribe(object : BroadcastCallback<AudioPunishPopUnicast> {
            override fun onBroadcast(broadcastMessage: AudioPunishPopUnicast) {
                dispatch(broadcastMessage)
            }
            private fun dispatch(broadcastMessage: AudioPunishPopUnicast) {
                logger.i(tag, "audioPunishPopUnicast\n\n[\n$broadcastMessage]")
                onBroadcast(broadcastMessage)
            }
        })
    }
}
