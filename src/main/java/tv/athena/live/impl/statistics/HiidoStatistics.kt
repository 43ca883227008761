/*
 * Implements IStatistics by forwarding event, custom and return-code reports to the HiidoSDK
 * singleton or to the injected metrics handler, logging them through KLog. The uid is fetched from
 * getUid on every event report, so it follows the current user rather than one fixed at
 * construction. Return codes go through the handler under the same default metrics ID that
 * createMetricsHandler registers.
 */
package tv.athena.live.impl.statistics

import com.yy.hiidostatis.api.HiidoSDK
import com.yy.hiidostatis.api.StatisContent
import com.yy.hiidostatis.defs.obj.Property
import tv.athena.klog.api.KLog
import tv.athena.live.base.statistics.IStatistics

class HiidoStatistics(private val getUid: () -> Long, private var metricsHandler: com.yy.hiidostatis.defs.handler.a) : IStatistics {
    private fun currentUid() = getUid.invoke()
    /**
     * Without a property builder, only the event and label are logged and null is passed to the
     * SDK. With one, the builder fills a fresh map, which is then logged and converted to a
     * Property.
     */
    override fun report(eventId: String, labelId: String, addProperties: (MutableMap<String, String>.() -> Unit)?) {
        if (addProperties == null) {
            KLog.info(TAG) { "event: $eventId, lablel: $labelId" }
        }
        HiidoSDK.instance().a(currentUid(), eventId, labelId, addProperties?.let { p -> mutableMapOf<String, String>().apply(p)
                .also {
                    KLog.info(TAG) { "event: $eventId, lablel: $labelId, props: $it" }
                }.toProperty() })
    }

    override fun reportCustom(act: String, content: Map<String, String>) {
        HiidoSDK.instance().a(act, StatisContent().apply { content.forEach { put(it.key, it.value) } })
    }

    override fun reportReturnCode(sCode: Int, uri: String, timeConsumption: Long, code: String,
                                  moreInfo: HashMap<String, String>?) {
        KLog.info(TAG, "reportReturnCode [scode:$sCode][uri:$uri][timeConsumption:$timeConsumption][code:$code][moreInfo:$moreInfo]")
        metricsHandler.a(DefaultMetricsID, sCode, uri, timeConsumption, code, moreInfo)
    }

    /**
     * Copies every map entry into a new Property as a string value.
     */
    private fun Map<String, String>.toProperty() = Property().also { p -> forEach { p.putString(it.key, it.value) } }

    companion object {
        private const val TAG = "HiidoStatistics"
        /**
         * 默认上报ID，SDK使用Hiido的默认ID
         */
        private const val DefaultMetricsID = "DEFAULT_METRICS"
    }
}
