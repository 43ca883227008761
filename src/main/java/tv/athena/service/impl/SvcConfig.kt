/*
 * Holds the service settings in one process-wide object and passes them to ServiceImpl.start when
 * apply() runs. Each setter only stores its value and returns the same object, so calls can be
 * chained. Nothing is checked or sent before apply(). The field initialisers are the values used
 * for any setter that is never called.
 */
package tv.athena.service.impl

import tv.athena.klog.api.KLog
import tv.athena.service.api.ISvcConfig

/**
 *
 * 服务组件的配置管理实现类
 *
 */
object SvcConfig : ISvcConfig {

    private var appId = 0L
    private var serverIp = ""
    private var serverPort = 80
    private var areaCode = ""
    private var sCode = 50230
    private var defaultHeaders: Map<String, String> = LinkedHashMap()
    private var defaultRouteArgs: Map<String, String> = LinkedHashMap()

    override fun setAppId(appId: Long): ISvcConfig {
        this.appId = appId
        return this
    }

    override fun setServerIp(serverIp: String): ISvcConfig {
        this.serverIp = serverIp
        return this
    }

    override fun setServerPort(serverPort: Int): ISvcConfig {
        this.serverPort = serverPort
        return this
    }

    override fun setAreaCode(areaCode: String): ISvcConfig {
        return setAreaCodeInternal(areaCode)
    }

    /**
     * Returns the concrete SvcConfig rather than ISvcConfig, so code in this package can keep
     * calling SvcConfig members on the result. setAreaCode delegates here.
     */
    fun setAreaCodeInternal(areaCode: String): SvcConfig {
        this.areaCode = areaCode
        return this
    }

    /**
     * Keeps the caller's map reference as given, without copying it here, and apply later passes
     * that same reference on.
     */
    override fun setDefaultHeaders(headers: Map<String, String>): ISvcConfig {
        defaultHeaders = headers
        return this
    }

    override fun setDefaultRouteArgs(routeArgs: Map<String, String>): ISvcConfig {
        defaultRouteArgs = routeArgs
        return this
    }

    override fun setSCode(sCode: Int): ISvcConfig {
        this.sCode = sCode
        return this
    }

    /**
     * Starts the service with the values held right now. Setters called afterwards take effect
     * only on a later apply(). Returns true once the service has been started.
     */
    override fun apply(): Boolean {
        // start runs before the log line, so the logged values are exactly the ones handed to
        // start.
        ServiceImpl.start(appId, areaCode, serverIp, serverPort, defaultHeaders, defaultRouteArgs, sCode)
        KLog.i("SvcConfig", "service config: appId: $appId serverIp: ${serverIp}serverPort: ${serverPort}" +
                "areaCode: ${areaCode}sCode: ${sCode}defaultHeaders: ${defaultHeaders}defaultRouteArgs: $defaultRouteArgs")
        return true
    }
}
