/*
 * Builds the StartPlayThunder URL from the base URL and passes it, the given time and code "0" to
 * reportCode.
 */
package tv.athena.live.player.thunder.statistics

import tv.athena.streammanager.core.streamapi.BaseStreamApi

/**
 * Thunder 开始播放上报
 */
object ThunderStatistics : BaseStreamApi() {

    fun reportStartPlay(time: Long) {
        val url = getBaseUrl() + "StartPlayThunder"
        reportCode(url, time, "0")
    }

}
