package tv.athena.live.player.api

/**
 * The addresses an IGslb resolved for a host.
 */
class HostIps(
    val ipsV4: Array<String>?,
    val ipsV6: Array<String>?,
    val success: Boolean,
    val dnsResolveType: Int = 0,
    val errMsg: String? = null
)
