/*
 * Builds a metrics handler from the HiidoSDK instance's values plus the given appkey and version,
 * registers the default metrics ID on it with 900, then logs the settings and returns it.
 */
package tv.athena.live.impl.statistics

import com.yy.hiidostatis.api.HiidoSDK
import tv.athena.klog.api.KLog

/**
 * 默认上报ID参数设置
 */
private const val DefaultMetricsID = "DEFAULT_METRICS"

/**
 *  创建上报ID
 */
fun createMetricsHandler(appkey: String, version: String): com.yy.hiidostatis.defs.handler.a {
    val context = HiidoSDK.instance().c()
    val option = HiidoSDK.instance().b()
    val defaultMetricsExpire = option.h()
    val metricsHandler = com.yy.hiidostatis.defs.handler.a(context, appkey, version, defaultMetricsExpire)
    metricsHandler.a(DefaultMetricsID, 900)
    // The logged expire value comes from a second option.h() call.
    KLog.info("HiidoStatistics", "createMetricsHandler defaultMetricsExpire:" + option.h()
            + ",appKey:" + appkey + ", version:" + version)
    return metricsHandler
}
