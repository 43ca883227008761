/*
 * A singleton listener that only logs the player's loading percentage under the
 * VodPlayerEventHandler tag; nothing else reacts to loading updates here.
 */
package tv.athena.live.player.vodplayer

import com.yy.transvod.player.OnPlayerLoadingUpdateListener
import com.yy.transvod.player.VodPlayer
import tv.athena.live.player.vodplayer.util.Logger

internal object LoadingUpdateListener : OnPlayerLoadingUpdateListener {
    override fun onLoadingUpdate(player: VodPlayer?, percent: Int) {
        Logger.info("VodPlayerEventHandler", "wws loading percent = $percent")
    }

}
