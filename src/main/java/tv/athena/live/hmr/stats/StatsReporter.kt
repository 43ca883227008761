/*
 * Reports the outcome of API calls to the injected statistics sink under one fixed report code,
 * tagging each report with the current user id and any error message.
 */
package tv.athena.live.hmr.stats

import android.text.TextUtils
import tv.athena.live.base.statistics.IStatistics
import tv.athena.live.hmr.AthHmrManager
import tv.athena.live.hmr.base.inject.InjectProvider

object StatsReporter {
    /**
     * This is read once on first use of the object, so InjectProvider must already be set. For
     * example, app id 123 gives the prefix 123/android/.
     */
    private val appId = InjectProvider.appId
    private val apiPrefix = "$appId/android/"
    private val statistics: IStatistics get() = InjectProvider.statistics
    private var userId: Long? = AthHmrManager.userId

    fun setUserId(uid: Long?) {
        userId = uid
    }

    /**
     * 接口调用，参数
     */
    fun reportApiCall(
            apiName: String,
            costTime: Long,
            returnCode: Int,
            errorMsg: String?
    ) {
        val map = hashMapOf<String,String>()
        // A null user id is sent as the text null.
        map["uid"] = "$userId"
        if (!TextUtils.isEmpty(errorMsg)) {
            map["Error"] = "$errorMsg"
        }
        statistics.reportReturnCode(50560, apiPrefix + apiName, costTime, "$returnCode", map)
    }

}
