package tv.athena.live.player.api

/**
 * The app's answers to the player's decode choices.
 */
interface IBridge {
    fun h264UseHwDecode(): Boolean

    fun h265UseHwDecode(): Boolean
}
