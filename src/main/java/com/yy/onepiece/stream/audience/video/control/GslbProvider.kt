/*
 * Supplies the GSLB setup for the CDN player, gated by the remote gslbCdnEnable flag. When the
 * flag is off or the config is absent, both factories return null, and the player is given no GSLB
 * params or service. Each factory reads the config itself, so a flag change between the two calls
 * can return a mismatched pair. GslbServiceImpl only forwards calls to GslbUtils.
 */
package com.yy.onepiece.stream.audience.video.control

import android.app.Application
import com.cynelix.core.config.model.MobBaseConfig
import com.yy.common.util.BasicConfig
import java.util.ArrayList
import tv.athena.live.player.api.HostIps
import tv.athena.live.player.api.IGslb
import tv.athena.live.player.api.gslb.GslbParams
import tv.athena.live.player.vodplayer.util.GslbUtils

object GslbProvider {

    fun createGslbParams(): GslbParams? = run {
        val gslbConfig = MobBaseConfig.getInstance().gslbConfig
        // A null gslbConfig makes this comparison false, so GSLB stays disabled.
        if (gslbConfig?.gslbCdnEnable == true) {
            GslbParams(BasicConfig.getInstance().context as Application, "YOUR_GSLB_ACCOUNT_ID", true)
        } else {
            null
        }
    }

    fun createGslbService(): IGslb? = run {
        val gslbConfig = MobBaseConfig.getInstance().gslbConfig
        if (gslbConfig?.gslbCdnEnable == true) {
            // Each call creates a new, stateless adapter instance.
            GslbServiceImpl()
        } else {
            null
        }
    }

    class GslbServiceImpl : IGslb {
        override fun initGslbService(gslbParams: GslbParams) {
            GslbUtils.initGslbService(gslbParams)
        }

        override fun setPreResolveHosts(hostList: ArrayList<String>, delayMillis: Long) {
            GslbUtils.setPreResolveHosts(hostList, delayMillis)
        }

        override fun getIpsByHost(host: String): HostIps? {
            // A null lookup passes through as null; otherwise, the result is marked successful
            // only when mErrorCode is 0.
            return GslbUtils.getIpsByHost(host)?.run {
                HostIps(mIps, null, this.mErrorCode == 0)
            }
        }
    }
}
