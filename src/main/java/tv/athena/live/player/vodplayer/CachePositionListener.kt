/*
 * Logs cache progress from the VOD player: each cache position update and each completed disk
 * write is written to the log under the VodPlayerEventHandler tag, and nothing is forwarded.
 */
package tv.athena.live.player.vodplayer

import com.yy.transvod.player.OnPlayerCachePositionUpdateListener
import com.yy.transvod.player.VodPlayer
import tv.athena.live.player.vodplayer.util.Logger

class CachePositionListener internal constructor() : OnPlayerCachePositionUpdateListener {
    override fun onPlayerCachePositionUpdate(player: VodPlayer?, percent: Long) {
        Logger.info("VodPlayerEventHandler", "wws loading percent = $percent")
    }

    override fun onPlayerCacheWriteToDiskCompleted(player: VodPlayer?, res: String?) {
        Logger.info("VodPlayerEventHandler", "wws loading percent = $res")
    }
}
