/*
 * Wraps a nullable BroadcastCallback as an (Any?) -> Unit handler that forwards each event as a
 * DisableUserTextUnicast.
 */
package tv.athena.live.channel

import com.yy.lpfm2.clientproto.DisableUserTextUnicast
import tv.athena.live.request.brodcast.BroadcastCallback

/**
 * 禁言的推送，单播
 */
internal class DisableUserTextUnicastListener(private val callback: BroadcastCallback<DisableUserTextUnicast>?) : (Any?) -> Unit {
    /**
     * Same guard as the broadcast listeners: null callback means no-op, otherwise the cast must
     * succeed.
     */
    override fun invoke(event: Any?) {
        if (null != callback) {
            callback.onBroadcast(event as DisableUserTextUnicast)
        }
    }
}
