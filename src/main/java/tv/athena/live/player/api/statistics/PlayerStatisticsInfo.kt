package tv.athena.live.player.api.statistics

/**
 * Who and what a player's reports are about, as the app hands it in.
 */
class PlayerStatisticsInfo(
    var sceneId: Int,
    val euid: String?,
    val sessionId: String?,
    val appInfo: String?,
    val cln: String?,
    val cdnUrl: String?,
    val pkg: String?,
    val streamName: String? = null,
    val quality: String? = null,
    val networkType: String? = null,
    val ip: String? = null
)
