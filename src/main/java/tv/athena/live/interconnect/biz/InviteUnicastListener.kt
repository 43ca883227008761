/*
 * Receives invite-interconnect unicasts and passes each one on to the business layer. onBroadcast
 * casts the generic message and hands it to handleInviteUnicast. That method logs the unicast,
 * updates the matching group's mode on an IO coroutine, and notifies every registered state
 * listener on the calling thread.
 */
package tv.athena.live.interconnect.biz

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.InviteLiveInterconnectUnicast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tv.athena.live.request.brodcast.BroadcastCallback

internal class InviteUnicastListener<T : Message<*, *>>(private val bizImpl: AthInterconnectBizImpl) :
    BroadcastCallback<T> {

    override fun onBroadcast(message: T) {
        // The cast throws ClassCastException if this listener is registered for any other message
        // type.
        handleInviteUnicast(message as InviteLiveInterconnectUnicast)
    }


    fun handleInviteUnicast(unicast: InviteLiveInterconnectUnicast) {
        bizImpl.logger.d(bizImpl.tag, InviteUnicastLogMessage(unicast))
        bizImpl.coroutineScope.launch(Dispatchers.IO) {
            // The map key is the apply sid as text: sid 12345 looks up "12345", and a missing
            // applySid looks up "0".
            val subSid = (unicast.applySid?.sid ?: 0L).toString()
            bizImpl.groupToModeMap?.get(subSid)?.liveStateChange(unicast)
        }
        // Listeners run right away on this thread, so they may see the unicast before or while
        // liveStateChange runs on IO.
        bizImpl.linkmicStateListener.map { listener ->
            listener.onRecInviteLiveInterconnectUnicast(unicast)
        }
    }

}

private class InviteUnicastLogMessage(private val inviteRecord: InviteLiveInterconnectUnicast) :
    Function0<String?> {
    override fun invoke(): String? {
        return "InviteLiveInterconnectUnicast " +
                "\n[\n" +
                "sid : ${inviteRecord.applySid}\n" +
                "reason : ${inviteRecord.reason}\n" +
                "result : ${inviteRecord.result}\n" +
                "submitterRole : ${inviteRecord.submitterRole}\n" +
                "submitterSid : ${inviteRecord.submitterSid}\n" +
                "memberChange : ${inviteRecord.memberChange}\n" +
                "]"
    }
}
