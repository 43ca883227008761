/*
 * Implements the audit broadcasts on top of an IAthService supplied as a function. The constructor
 * registers one decoder per identifier, so payloads arriving under "lpfm2audit" with
 * "audioPunishPopUnicast" or "punishNotice" become protobuf messages. Each returned Broadcast
 * subscribes to the same identifier and casts the decoded value to its message type before calling
 * back. The identifier strings in addParser and subscribe must stay identical for those casts to
 * hold.
 */
package tv.athena.live.audit

import com.yy.lpfm2.clientproto.AudioPunishPopUnicast
import com.yy.lpfm2.clientproto.PunishNotice
import tv.athena.annotation.ProguardKeepClass
import tv.athena.live.base.service.IAthService
import tv.athena.live.base.service.ISubscription
import tv.athena.live.base.service.StringIdentifier
import tv.athena.live.request.brodcast.Broadcast
import tv.athena.live.request.brodcast.BroadcastCallback

@ProguardKeepClass
class IAthAudit_Impl(athService: () -> IAthService, moduleHeaders: () -> Map<String, String>): IAthAudit {
                    /**
                     * Stored as a provider and invoked on each use, not resolved once at
                     * construction.
                     */
                    private val athService: () -> IAthService = athService
                    private val moduleHeaders: () -> Map<String, String>  = moduleHeaders

    init {
        athService().addParser(StringIdentifier("lpfm2audit", "audioPunishPopUnicast")) { data ->
            AudioPunishPopUnicast.ADAPTER.decode(data)
        }
        athService().addParser(StringIdentifier("lpfm2audit", "punishNotice")) { data ->
            PunishNotice.ADAPTER.decode(data)
        }
    }

    override fun audioPunishPopUnicast(): Broadcast<AudioPunishPopUnicast> {
        return object: Broadcast<AudioPunishPopUnicast> {
            /**
             * Each audioPunishPopUnicast() call yields a new object; this field keeps only its
             * latest subscribe result.
             */
            private var subscription: ISubscription? = null

            override fun subscribe(callback: BroadcastCallback<AudioPunishPopUnicast>?): ISubscription {
                val id = StringIdentifier("lpfm2audit", "audioPunishPopUnicast")
                // A null callback still creates the subscription; messages are then silently
                // dropped.
                subscription = athService().subscribe(id) {
                    callback?.onBroadcast(it as AudioPunishPopUnicast)
                }
                return subscription!!
            }
        }
    }

    override fun punishNotice(): Broadcast<PunishNotice> {
        return object: Broadcast<PunishNotice> {
            private var subscription: ISubscription? = null

            override fun subscribe(callback: BroadcastCallback<PunishNotice>?): ISubscription {
                val id = StringIdentifier("lpfm2audit", "punishNotice")
                subscription = athService().subscribe(id) {
                    callback?.onBroadcast(it as PunishNotice)
                }
                return subscription!!
            }
        }
    }
}
