package tv.athena.live.player.api.bean

/**
 * One speaker's volume in a mixed audio stream.
 */
data class MixAudioInfo(val uid: String?, val volume: Int)
