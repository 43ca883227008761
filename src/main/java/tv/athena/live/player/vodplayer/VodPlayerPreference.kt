/*
 * Connects the transvod Preference hooks to this module: initialize stores an IGslb and registers
 * a DNS resolver and a log forwarder with Preference. The resolver reads the stored IGslb on every
 * lookup, so setGslb can swap or clear it later without registering again. setMediaConfig passes
 * non-empty config maps through to Preference.
 */
package tv.athena.live.player.vodplayer

import com.yy.transvod.preference.DnsHostInfo
import com.yy.transvod.preference.OnDnsHostResolveCallback
import com.yy.transvod.preference.OnLogCallback
import com.yy.transvod.preference.Preference
import java.util.HashMap
import tv.athena.live.player.api.IGslb
import tv.athena.live.player.vodplayer.util.GslbUtils
import tv.athena.live.player.vodplayer.util.Logger

object VodPlayerPreference {
    private var gslb: IGslb? = null
    private val dnsResolveCallback = DnsHostResolver

    fun setGslb(gslb: IGslb?) {
        this.gslb = gslb
    }

    /**
     * Registers a new PreferenceLogCallback on each call, while the DNS callback is always the
     * same object.
     */
    fun initialize(decodeGslb: IGslb?) {
        setGslb(decodeGslb)
        Logger.info("VodPlayerPreference", "initVodPlayerDns ----------------------")
        Preference.setDnsHostResolveCallback(dnsResolveCallback)
        Preference.setLogCallback(PreferenceLogCallback())
    }

    private object DnsHostResolver : OnDnsHostResolveCallback {
        /**
         * Prefers the GslbUtils service when it is initialized, then the stored IGslb, and
         * otherwise returns null. On the GslbUtils path, success needs a non-null result with
         * error code 0, so a null lookup gives success false and null ipsV4.
         */
        override fun onDnsHostResolve(host: String): DnsHostInfo? {
            Logger.info("VodPlayerPreference", "OnDnsHostResolveCallback ----------------------")
            var result: DnsHostInfo? = null
            if (GslbUtils.isInitialized()) {
                Logger.info("VodPlayerPreference", "use gslb host = $host")
                result = DnsHostInfo()
                val ipsByHost = GslbUtils.getIpsByHostAsync(host)
                result.ipsV4 = ipsByHost?.mIps
                result.success = ipsByHost != null && ipsByHost.mErrorCode == 0
                result.dnsResolveType = 1
                result.errMsg = null
            } else {
                // Read once into a local so that the null check and the call see the same value.
                val currentGslb = gslb
                if (currentGslb != null) {
                    Logger.info("VodPlayerPreference", "use mIGslb---------")
                    val hostInfo = currentGslb.getIpsByHost(host)
                    result = DnsHostInfo()
                    // A null hostInfo still returns an empty DnsHostInfo rather than null, with
                    // its fields left at their defaults.
                    if (hostInfo != null) {
                        result.ipsV4 = hostInfo.ipsV4
                        result.ipsV6 = hostInfo.ipsV6
                        result.dnsResolveType = hostInfo.dnsResolveType
                        result.success = hostInfo.success
                        result.errMsg = hostInfo.errMsg
                    }
                } else {
                    Logger.info("VodPlayerPreference", "not use gslb")
                }
            }
            return result
        }
    }

    fun setMediaConfig(vodConfigs: HashMap<String, String>?) {
        // A null or empty map returns here and never reaches Preference.setMediaConfig.
        if (vodConfigs.isNullOrEmpty()) return
        Preference.setMediaConfig(vodConfigs)
    }

    class PreferenceLogCallback : OnLogCallback {
        override fun onVerboseLog(tag: String?, message: String?) {
            Logger.verbose(tag, message)
        }

        override fun onDebugLog(tag: String?, message: String?) {
            Logger.debug(tag, message)
        }

        override fun onInfoLog(tag: String?, message: String?) {
            Logger.info(tag, message)
        }

        override fun onWarnLog(tag: String?, message: String?) {
            Logger.warn(tag, message)
        }

        override fun onErrorLog(tag: String?, message: String?) {
            Logger.error(tag, message)
        }
    }
}
