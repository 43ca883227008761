package tv.athena.live.player.api.bean

/**
 * A tile's position with the kind of content it shows.
 */
data class MixVideoRenderInfo(val uid: String, val position: MixVideoPosition, val content: Int)
