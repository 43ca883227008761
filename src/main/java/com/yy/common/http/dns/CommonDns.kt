/*
 * Provides one shared okhttp Dns that forwards every lookup to a replaceable delegate, which
 * starts as the system resolver. setDelegate swaps the resolver for all later lookups and logs the
 * change.
 */
package com.yy.common.http.dns

import com.yy.common.mLog.LogHelper
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns

class CommonDns private constructor() : Dns {

    private val tag = "CommonDns"

    private var delegate: Dns = Dns.SYSTEM

    companion object {
        private val instance = CommonDns()
        @JvmStatic
        fun getInstance() = instance
    }

    fun setDelegate(dns: Dns) {
        delegate = dns
        LogHelper.logVerbose(tag, "set dns $dns")
    }

    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): MutableList<InetAddress> {
        return delegate.lookup(hostname)
    }
}
