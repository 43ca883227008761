package tv.athena.live.player.api

import java.util.ArrayList
import tv.athena.live.player.api.gslb.GslbParams

/**
 * A DNS service the app hands in to resolve the hosts the player fetches from.
 */
interface IGslb {
    fun initGslbService(gslbParams: GslbParams)

    fun setPreResolveHosts(hostList: ArrayList<String>, delayMillis: Long)

    fun getIpsByHost(host: String): HostIps?
}
