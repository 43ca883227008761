/*
 * OkHttp Dns resolver that uses GSLB addresses for hosts the config enables. It falls back to
 * system DNS when GSLB is off for a host or returns no IPs. Elapsed time is logged in every case,
 * including failures.
 */
package com.cynelix.core.http.dns

import com.yy.common.mLog.LogHelper
import okhttp3.Dns
import java.net.InetAddress
import java.net.UnknownHostException

class OkHttpDnsResolver : Dns {

    companion object {

        private var tag = "OkHttpDns"
    }


    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress>? {
        LogHelper.logVerbose(tag, "a:${hostname}")
        val now = System.currentTimeMillis()
        try {
            if (GslbDnsManager.isHostGslbEnabled(hostname)) {
                val ipList = GslbDnsManager.instance.getIpsByHost(hostname)
                if (!ipList.isNullOrEmpty()) {
                    val result = ArrayList<InetAddress>()
                    var i = 0
                    val ipSize = ipList.size
                    while (i < ipSize) {
                        val ip = ipList[i]
                        // An entry that is not a valid address can throw UnknownHostException
                        // here, which propagates without trying the system resolver.
                        val temp = InetAddress.getByName(ip)
                        result.add(temp)
                        i++
                    }
                    LogHelper.logVerbose(tag, "lookup return:$result")
                    return result
                }
            }

            return try {

                val list: List<InetAddress> = Dns.SYSTEM.lookup(hostname)
                LogHelper.logVerbose(tag, "localDns:${list?.size}")
                LogHelper.logVerbose(tag, "SYSTEM return " + list)
                list
            } catch (e: IllegalArgumentException) {
                // The IllegalArgumentException is rethrown as UnknownHostException, the exception
                // type lookup declares.
                return throw UnknownHostException(e.message)
            }
        } finally {
            // Runs on return and on exceptions alike, so every lookup logs its cost in
            // milliseconds.
            LogHelper.logVerbose(
                tag,
                "lookup getByName.hostname:$hostname,cost_" + (System.currentTimeMillis() - now)
            )
        }
    }

}
