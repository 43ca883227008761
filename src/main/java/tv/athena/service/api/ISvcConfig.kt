package tv.athena.service.api

/** Settings of the long connection; apply() starts it with them. */
interface ISvcConfig {
    fun setAppId(appId: Long): ISvcConfig
    fun setServerIp(serverIp: String): ISvcConfig
    fun setServerPort(serverPort: Int): ISvcConfig
    fun setAreaCode(areaCode: String): ISvcConfig
    fun setDefaultHeaders(headers: Map<String, String>): ISvcConfig
    fun setDefaultRouteArgs(routeArgs: Map<String, String>): ISvcConfig
    fun setSCode(sCode: Int): ISvcConfig
    fun apply(): Boolean
}
