/*
 * Lets business code receive audio punish pop-up broadcasts through a plain Kotlin function.
 */
package tv.athena.live.audit.biz

import com.yy.lpfm2.clientproto.AudioPunishPopUnicast
import tv.athena.live.base.service.ISubscription
import tv.athena.live.service.biz.IBizService

interface IAthAuditBiz : IBizService {

    fun audioPunishPopUnicast(onBroadcast: (AudioPunishPopUnicast) -> Unit): ISubscription
}
