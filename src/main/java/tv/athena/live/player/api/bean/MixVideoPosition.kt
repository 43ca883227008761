package tv.athena.live.player.api.bean

/**
 * Where one tile of a mixed video stream lies in the player's container.
 */
data class MixVideoPosition(
    val uid: String, val left: Int, val top: Int, val width: Int, val height: Int, val zOrder: Int, val alpha: Float
)
