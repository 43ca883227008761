package tv.athena.live.player.api.model

/**
 * The app's names for the player's mix-video beans.
 */
typealias MixVideoInfo = tv.athena.live.player.api.bean.MixVideoPosition

typealias MixFrameContentInfo = tv.athena.live.player.api.bean.MixVideoRenderInfo
