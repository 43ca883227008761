package tv.athena.streammanager.core.streamapi

import tv.athena.live.base.statistics.IStatistics
import tv.athena.streammanager.core.injects.InjectsHolder

/**
 * Athena statistic base stream API class.
 */
abstract class BaseStreamApi {
    /**
     * Read once when StreamApi is first used, so the provider must be set beforehand; a later
     * setProvider does not change it.
     */
    private val statistics: IStatistics = InjectsHolder.getStatistics()

    /**
     * 业务类型，50559业务
     */
    private val bizType: Int = 50559

    fun getBizType() = bizType

    /**
     * uri baseUrl
     */
    fun getBaseUrl() = "${getAppId()}/android/"

    fun getAppId() = InjectsHolder.getAppId()

    /**
     * moduleId
     */
    private val moduleId: Int = 9000000

    fun getModuleId() = moduleId

    fun getUid() = InjectsHolder.getUid()

    /**
     * 上报时附带的uid
     */
    fun getHeaders() = hashMapOf(Pair("uid", StreamApi.getUid()))

    /**
     *  上报返回码
     *  uri: String 上报uri
     *  id: Long 请求id
     *  code: String 返回码
     */
    fun reportCode(uri: String, id: Long, code: String) {
        // Every report carries the fixed bizType 50559 and a header with the current uid.
        statistics.reportReturnCode(bizType, uri, id, code, getHeaders())
    }

    fun getStatistics() = statistics
}
