/*
 * Wraps a nullable BroadcastCallback as an (Any?) -> Unit handler forwarding each event as a
 * DisableUserTextBroadcast.
 */
package tv.athena.live.channel

import com.yy.lpfm2.clientproto.DisableUserTextBroadcast
import tv.athena.live.request.brodcast.BroadcastCallback

/**
 * 把禁言用户的广播指令通过接口回调发送出去
 */
internal class DisableUserTextBroadcastListener(private val callback: BroadcastCallback<DisableUserTextBroadcast>?) : (Any?) -> Unit {

    /**
     * Without a callback the event is ignored unchecked; with one, a null or other-typed event
     * throws.
     */
    override fun invoke(event: Any?) {
        if (callback != null) {
            callback.onBroadcast(event as DisableUserTextBroadcast)
        }
    }

}
