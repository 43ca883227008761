/*
 * Wraps one process-wide HTTP DNS service behind static calls. initGslbService must run first,
 * with a non-null application and a non-empty app id; only then is the service created and the
 * initialized flag set. Until that happens, pre-resolve calls do nothing and lookups return null.
 * Each lookup logs the error code, the IP count and every IP before returning the result
 * unchanged.
 */
package tv.athena.live.player.vodplayer.util

import android.text.TextUtils
import com.yy.gslbsdk.DnsResultInfo
import com.yy.gslbsdk.HttpDnsService
import com.yy.gslbsdk.statistic.StatisticMgr
import tv.athena.live.player.api.gslb.GslbParams

object GslbUtils {

    private val TAG = "GslbUtils"

    /**
     * Becomes true only after a successful initGslbService and is never reset.
     */
    private var initialized = false

    fun isInitialized() = initialized

    /**
     * Either failed check returns before dnsService is touched, so an earlier successful setup
     * stays in place. A later successful call replaces dnsService with whatever getService
     * returns.
     */
    fun initGslbService(gslbParams: GslbParams) {
        if (gslbParams.application == null) {
            Logger.info(TAG, "initGslbService failed application == null")
            return
        }

        if (TextUtils.isEmpty(gslbParams.gslbAppId)) {
            Logger.info(TAG, "initGslbService failed gslbAppId is null")
            return
        }
        dnsService = HttpDnsService.getService(gslbParams.application, gslbParams.gslbAppId, null, null)
        Logger.info(TAG, "initGslbService setLogEnabled ${gslbParams.logEnabled}")
        dnsService?.setLogEnabled(gslbParams.logEnabled)
        // Statistic events are only observed when logging is on, and the listener just logs their
        // uip, host and rsIp entries.
        if (gslbParams.logEnabled) {
            dnsService?.setGslbStatistic(StatisticMgr.IGslbStatistic { event ->
                val uip = event["uip"]
                val host = event["host"]
                val rsip = event["rsIp"]
                Logger.info(TAG, "setGslbStatistic $uip, $host, ${rsip}")
            })
        }
        initialized = true
    }

    /**
     * Null until initialization succeeds, so every use goes through a safe call.
     */
    private var dnsService: HttpDnsService? = null

    fun setPreResolveHosts(hostList: ArrayList<String>, delayMillis: Long) {
        // An empty list returns here; a non-empty list is passed to the service as is.
        if (hostList.isEmpty()) {
            Logger.info(TAG, "setPreResolveHosts failed hostList is Empty")
            return
        }
        Logger.info(TAG, "setPreResolveHosts [size : ${hostList.size}] - [delayMillis : $delayMillis]")
        dnsService?.setPreResolveHosts(hostList)
    }

    /**
     * Returns null if the service was never created; otherwise it returns the service's result
     * after logging it.
     */
    fun getIpsByHost(host: String): DnsResultInfo? {
        Logger.info(TAG, "getIpsByHost ($host)")
        val resultInfo = dnsService?.getIpsByHost(host)
        if (null != resultInfo) {
            Logger.info(TAG, "getIpsByHost [mErrorCode = ${resultInfo.mErrorCode} ] [ size = ${resultInfo.mIps.size} ]")
            for (ip in resultInfo.mIps) {
                Logger.info(TAG, "getIpsByHost mIp = $ip")
            }
        }
        return resultInfo
    }

    /**
     * Same null handling and logging as getIpsByHost, but it uses the service's asynchronous
     * lookup call.
     */
    fun getIpsByHostAsync(host: String): DnsResultInfo? {
        Logger.info(TAG, "getIpsByHostAsync ($host)")
        val resultInfo = dnsService?.getIpsByHostAsync(host)
        if (null != resultInfo) {
            Logger.info(TAG, "getIpsByHostAsync [mErrorCode = ${resultInfo.mErrorCode} ] [ size = ${resultInfo.mIps.size} ]")
            for (ip in resultInfo.mIps) {
                Logger.info(TAG, "getIpsByHostAsync mIp = $ip")
            }
        }
        return resultInfo
    }
}
