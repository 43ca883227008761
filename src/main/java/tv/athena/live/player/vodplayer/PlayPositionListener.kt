/*
 * A singleton listener that receives play position updates from the player and ignores them.
 */
package tv.athena.live.player.vodplayer

import com.yy.transvod.player.OnPlayerPlayPositionUpdateListener
import com.yy.transvod.player.VodPlayer

internal object PlayPositionListener : OnPlayerPlayPositionUpdateListener {
    override fun onPlayerPlayPositionUpdate(player: VodPlayer?, position: Long) {

    }
}
