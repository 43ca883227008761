/*
 * Stateless (ByteArray) -> Any? function that parses bytes into a DisableChannelTextBroadcast via
 * its ADAPTER.
 */
package tv.athena.live.channel

import com.yy.lpfm2.clientproto.DisableChannelTextBroadcast

/**
 * 禁言频道的广播
 */
internal object DecodeDisableChannelTextBroadcast : (ByteArray) -> Any? {
    /**
     * Any decode failure propagates to the caller.
     */
    override fun invoke(bytes: ByteArray): Any? = DisableChannelTextBroadcast.ADAPTER.decode(bytes)
}
