/*
 * Reports API outcomes to the channel statistics service under id 50560, named
 * "<appId>/android/<apiName>" with the current uid attached.
 */
package tv.athena.live.report

import tv.athena.live.base.Result
import tv.athena.live.base.statistics.IStatistics
import tv.athena.live.service.ChannelModule

/**
 * IStatistics的统计上报Helper
 */
object StatisticsReporter {

    /**
     * Getters, so statistics and uid are read fresh on every report.
     */
    private val statistics get() = ChannelModule.statistics
    private val uid get() = ChannelModule.uid.toString()

    /**
     * Fixed once, when the object is first initialised.
     */
    private val serviceName = ChannelModule.appId
    private val apiPrefix = "$serviceName/android/"

    private fun buildUidMap() = hashMapOf("uid" to uid)

    fun reportCode(apiName: String, time: Long, code: Int) {
        statistics.reportReturnCode(50560, apiPrefix + apiName, time, code.toString(), buildUidMap())
    }

    /**
     * Failure sends its errorCode, anything else sends 0; e.g. success for "login" with appId 7
     * reports "7/android/login" with code "0".
     */
    fun <Data> reportResult(apiName: String, time: Long, result: Result<Data>) {
        if (result is Result.Failure) {
            reportCode(apiName, time, result.errorCode)
        } else {
            reportCode(apiName, time, 0)
        }
    }
}
