/*
 * Wraps a nullable BroadcastCallback as an (Any?) -> Unit handler forwarding each event as a
 * DisableGuestTextBroadcast.
 */
package tv.athena.live.channel

import com.yy.lpfm2.clientproto.DisableGuestTextBroadcast
import tv.athena.live.request.brodcast.BroadcastCallback

/**
 * 把禁言游客的广播指令通过接口回调发送出去
 */
internal class DisableGuestTextBroadcastListener(private val callback: BroadcastCallback<DisableGuestTextBroadcast>?) : (Any?) -> Unit {

    /**
     * Without a callback the event is ignored unchecked; with one, a null or other-typed event
     * throws at the cast.
     */
    override fun invoke(event: Any?) {
        if (callback != null) {
            callback.onBroadcast(event as DisableGuestTextBroadcast)
        }
    }

}
