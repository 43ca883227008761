/*
 * Manages the GSLB HttpDns service used to resolve hostnames. The singleton registers with
 * NotificationCenter when it is constructed. init(context) creates the service once gslb is
 * enabled, either from the config already loaded or from a later non-cached config update. When
 * the service is created, OkHttpDnsResolver is installed as the CommonDns delegate. That resolver
 * asks isHostGslbEnabled for each host and then calls getIpsByHost. Nothing in this class clears
 * httpDnsService once it is set, so disabling gslb later only takes effect through the per-host
 * check.
 */
package com.cynelix.core.http.dns

import android.content.Context
import com.cynelix.core.config.bean.GslbConfig
import com.cynelix.core.config.model.MobBaseConfig
import com.cynelix.core.foreback.IAppForeBackGroundNotify
import com.yy.common.http.dns.CommonDns
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.gslbsdk.GslbEvent
import com.yy.gslbsdk.HttpDnsService
import com.yy.onepiece.annotation.Observe
import java.util.Arrays

/**
 * Resolves hosts through the GSLB HttpDns service.
 */
class GslbDnsManager private constructor() {

    companion object {
        @JvmStatic
        val instance by lazy { GslbDnsManager() }

        /**
         * Checks run in order, and the live config is read on each call. A null or empty host, a
         * missing config or a disabled flag returns false. The blacklist beats the whitelist, so a
         * host in both lists is rejected. A non-empty whitelist admits only its members, and an
         * empty or null whitelist admits every host.
         */
        fun isHostGslbEnabled(hostname: String?): Boolean {
            if (hostname.isNullOrEmpty()) {
                return false
            }
            val gslbConfig = MobBaseConfig.getInstance().gslbConfig
            if (gslbConfig?.gslbEnable != true) {
                return false
            }

            gslbConfig.blackList?.let {
                if (it.contains(hostname)) {
                    return false
                }
            }

            val whiteListSize = gslbConfig.whiteList?.size ?: 0
            if (whiteListSize > 0) {
                return gslbConfig.whiteList?.contains(hostname) ?: false
            }
            return true
        }
    }

    /**
     * Null until initHookDns creates it. Until then, the background calls do nothing and
     * getIpsByHost returns null.
     */
    private var httpDnsService: HttpDnsService? = null

    init {
        // Registration makes the @Observe methods below receive foreground and background
        // notifications; it runs on the first access of instance.
        NotificationCenter.addObserver(this)
    }

    /**
     * Each call adds another update listener, so repeated calls lead to repeated initHookDns
     * attempts.
     */
    fun init(context: Context) {
        LogHelper.logVerbose("GslbDns", "init()")
        MobBaseConfig.getInstance().gslbConfig?.let {
            initHookDns(context, it)
        }
        MobBaseConfig.getInstance().addUpdateListener(object : MobBaseConfig.UpdateListener {
            override fun onUpdate(
                mobBaseConfigMap: Map<String, String>,
                extongConfigMap: Map<String, String>,
                isFromCache: Boolean
            ) {
                MobBaseConfig.getInstance().gslbConfig?.let { gslbConfig ->
                    if (!isFromCache) {
                        // Updates served from cache are ignored; only freshly fetched config can
                        // create the service.
                        initHookDns(context, gslbConfig)
                    }
                }
            }
        })
    }

    private fun initHookDns(
        context: Context,
        gslbConfig: GslbConfig
    ) {
        LogHelper.logVerbose("GslbDns", "initHookDns $gslbConfig")
        // The null check makes creation happen at most once. A config with gslb disabled leaves an
        // existing service in place.
        if (gslbConfig.gslbEnable && httpDnsService == null) {
            LogHelper.logVerbose("GslbDns", "getHttpDnsService")
            val appKey = "YOUR_GSLB_APP_ID"
            val service = HttpDnsService.getService(
                context,
                appKey,
                null,
                ""
            )
            service.setLogEnabled(true)
            service.setGslbEventMessager(GslbEvent.GslbEventListener { message ->
                LogHelper.logVerbose("GslbDns", message)
            })
            httpDnsService = service
            // The resolver is installed only together with a new service, so it never runs before
            // httpDnsService exists.
            CommonDns.getInstance().setDelegate(OkHttpDnsResolver())
        }
    }

    @Observe(cls = IAppForeBackGroundNotify::class)
    fun onEnterBackground() {

        LogHelper.logVerbose("GslbDns", "onFore2background")
        httpDnsService?.setBackgroundModel(true)
    }

    @Observe(cls = IAppForeBackGroundNotify::class)
    fun onEnterForeground() {
        LogHelper.logVerbose("GslbDns", "onBack2foreground")
        httpDnsService?.setBackgroundModel(false)
    }

    /**
     * A null hostname throws here. The method returns null when there is no service or no result;
     * otherwise it returns a list of at most five IPs, which may be empty.
     */
    fun getIpsByHost(hostname: String?): List<String>? {
        hostname!!
        val result = httpDnsService?.getIpsByHostAsync(
            hostname,
            true
        )
        if (result != null) {
            val res = ArrayList<String>()
            copyIps(res, result.mIps)
            LogHelper.logVerbose(
                "GslbDns",
                "getIpsSync hostname:$hostname mDataSource:${result.mDataSource} mErrorCode:${result.mErrorCode} ipv4:${Arrays.toString(
                    result.mIps
                )} res.IPList:$res"
            )
            return res
        }
        return null
    }

    /**
     * Keeps at most ipNum addresses in their original order, so 8 IPs yield the first 5. A null or
     * empty array leaves res unchanged.
     */
    private fun copyIps(
        res: java.util.ArrayList<String>,
        ips: Array<String>?,
        ipNum: Int = 5
    ) {
        if (!ips.isNullOrEmpty()) {
            val checkIps = Arrays.copyOf(ips, Math.min(ips.size, ipNum))
            res.addAll(checkIps.asList())
        }
    }
}
