/*
 * Holds one process-wide mutable string that stays empty until something assigns it.
 */
package tv.athena.live.player.vodplayer

object PlayerConfig {

    var info = ""

}
