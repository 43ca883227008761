package tv.athena.live.player.api.config

import android.app.Application
import tv.athena.live.player.api.IBridge
import tv.athena.live.player.api.IGslb
import tv.athena.live.player.api.gslb.GslbParams

/**
 * What the CDN player engine is set up with; the app builds it through create { ... }.
 */
class CdnPlayerConfig private constructor() {
    private var application: Application? = null
    private var appId = ""
    private var service: String? = null
    private var bridgeImpl: IBridge? = null
    private var gslbParams: GslbParams? = null
    private var gslbService: IGslb? = null

    val context: Application? get() = application
    /**
     * The app id the player reports under.
     */
    val playerInfo: String get() = appId
    val bridge: IBridge? get() = bridgeImpl
    val gslbSdkConfig: GslbParams? get() = gslbParams
    val gslb: IGslb? get() = gslbService
    val cacheDirectory: String? = null

    fun setAppId(appId: String) { this.appId = appId }

    fun setApplication(application: Application?) { this.application = application }

    fun setServiceId(serviceId: String?) { service = serviceId }

    fun setBridge(bridge: IBridge?) { bridgeImpl = bridge }

    fun setGslbParams(gslbParams: GslbParams?) { this.gslbParams = gslbParams }

    fun setGslbService(gslb: IGslb?) { gslbService = gslb }

    companion object {
        fun create(block: CdnPlayerConfig.() -> Unit): CdnPlayerConfig = CdnPlayerConfig().apply(block)
    }
}
