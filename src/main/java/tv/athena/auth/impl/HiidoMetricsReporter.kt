/*
 * Relays the login core's Hiido metrics. Each count, return code or statistic-content event is
 * first passed to HiidoSDK's instance, then to HiidoReporter under the caller's scode. When the
 * hiidoId given at construction is positive, counts and return codes are reported once more under
 * that id. So a count call makes two reports with hiidoId 0 and three with hiidoId 12.
 */
package tv.athena.auth.impl

import com.yy.hiidostatis.api.HiidoSDK
import com.yy.hiidostatis.api.StatisContent
import com.yy.platform.loginlite.ILoginliteListener
import tv.athena.util.hiido.HiidoReporter

class HiidoMetricsReporter(private val hiidoId: Int) : ILoginliteListener.ILoginliteHiidoMetricsStatisApi {
    override fun reportCount(scode: Int, uri: String, countName: String, count: Long) {
        HiidoSDK.instance().a(scode, uri, countName, count)
        HiidoReporter.reportCount(scode, uri, countName, count)
        if (hiidoId > 0) {
            HiidoReporter.reportCount(hiidoId, uri, countName, count)
        }
    }

    override fun reportCount(scode: Int, uri: String, countName: String, count: Long, timeNod: Int) {
        HiidoSDK.instance().a(scode, uri, countName, count, timeNod)
        HiidoReporter.reportCount(scode, uri, countName, count, timeNod)
        if (hiidoId > 0) {
            HiidoReporter.reportCount(hiidoId, uri, countName, count, timeNod)
        }
    }

    override fun reportReturnCode(scode: Int, uri: String, timeConsumption: Long, resultCode: String) {
        HiidoSDK.instance().a(scode, uri, timeConsumption, resultCode)
        HiidoReporter.reportReturnCode(scode, uri, timeConsumption, resultCode)
        if (hiidoId > 0) {
            HiidoReporter.reportReturnCode(hiidoId, uri, timeConsumption, resultCode)
        }
    }

    override fun reportStatisticContentTemporary(act: String?, mapInt: Map<String, Int>?, mapLong: Map<String, Long>?, mapString: Map<String, String>?) {
        // mapInt is copied into a LinkedHashMap, which keeps its order, for HiidoReporter.
        // StatisContent gets all three maps, and a null map adds nothing. For HiidoReporter, null
        // maps become empty maps and a null act becomes an empty string.
        val intHiidoArgs = LinkedHashMap<String, Int>()
        mapInt?.forEach {
            intHiidoArgs.put(it.key, it.value)
        }

        val hiidoContent = StatisContent().apply {
            mapInt?.forEach {
                put(it.key, it.value)
            }

            mapLong?.forEach {
                put(it.key, it.value)
            }

            mapString?.forEach {
                put(it.key, it.value)
            }
        }
        HiidoSDK.instance().a(act, hiidoContent)
        HiidoReporter.reportStatisticContent(act
                ?: "", intHiidoArgs, mapLong ?: emptyMap(), mapString ?: emptyMap())
        if (hiidoId > 0) {
            HiidoReporter.reportStatisticContent(act ?: "", intHiidoArgs, mapLong
                    ?: emptyMap(), mapString ?: emptyMap())
        }
    }
}
