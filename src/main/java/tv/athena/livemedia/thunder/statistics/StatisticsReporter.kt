/*
 * Reports audio and video publish results to the injected statistics service, each under a fixed
 * return-code id. The event path is built from the app id, and the extra parameters carry the
 * current user id.
 */
package tv.athena.livemedia.thunder.statistics

import tv.athena.live.base.statistics.IStatistics
import tv.athena.livemedia.thunder.injects.ThunderInjects

/**
 * @Description 数据上报类
 */
object StatisticsReporter {

    /**
     * Computed once when the object is first used, so ThunderInjects must hold the app id by then,
     * and later changes are not picked up; an app id of 123 gives events such as
     * 123/android/PublishAudio.
     */
    private val baseUrl = "${getAppId()}/android/"

    private fun getStatistics(): IStatistics = ThunderInjects.statistics

    private fun getAppId(): String = ThunderInjects.appId

    private fun getUserId(): String = ThunderInjects.user.uid

    /**
     * Built fresh on each report, so the uid is read at report time.
     */
    private fun buildExtraParams(): HashMap<String, String> = hashMapOf("uid" to getUserId())

    private fun reportReturnCode(event: String, count: Long, value: String) {
        getStatistics().reportReturnCode(
            50559,
            event,
            count,
            value,
            buildExtraParams()
        )
    }

    fun reportPublishAudio(count: Int, value: Int) {
        reportReturnCode("${baseUrl}PublishAudio", count.toLong(), value.toString())
    }

    fun reportPublishVideo(count: Int, value: Int) {
        reportReturnCode("${baseUrl}PublishVideo", count.toLong(), value.toString())
    }

}
