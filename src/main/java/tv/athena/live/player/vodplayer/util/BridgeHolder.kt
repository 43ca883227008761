/*
 * Holds one process-wide, nullable IBridge reference that stays null until something assigns it.
 */
package tv.athena.live.player.vodplayer.util

import tv.athena.live.player.api.IBridge

object BridgeHolder{
    var bridge : IBridge? = null
}
