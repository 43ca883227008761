package tv.athena.live.player.api.statistics

/**
 * What the player's statistics gather about one play session until it is reported.
 */
class PlayerStatistics {
    val uid = 0
    val playerType = 0
    val startTime = System.currentTimeMillis()
    var lastTime = 0
    val sceneIds = HashMap<Int, Int>()
    val mAnchorUid = StringBuilder()
    var url: String? = null
    var uuid: String? = null
    var isSupportQuic = false
    var isFinished = false
    var firstAccessStarted = false
    var statisticsInfo: PlayerStatisticsInfo? = null
}
