/*
 * Logs the VOD player's completion events, both the final completion and the end of each loop,
 * under the VodPlayerEventHandler tag without notifying anything else.
 */
package tv.athena.live.player.vodplayer

import com.yy.transvod.player.OnPlayerPlayCompletionListener
import com.yy.transvod.player.VodPlayer
import tv.athena.live.player.vodplayer.util.Logger

class PlayCompletionListener internal constructor() : OnPlayerPlayCompletionListener {
    override fun onPlayerPlayCompletion(player: VodPlayer) {
        Logger.info("VodPlayerEventHandler", "wws play completion")
    }

    override fun onPlayerPlayCompletionOneLoop(player: VodPlayer) {
        Logger.info("VodPlayerEventHandler", "wws play completionOneLoop")
    }
}
