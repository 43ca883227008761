package tv.athena.live.player.statistics.model.download

import tv.athena.live.player.statistics.model.StatsBuilder
import tv.athena.live.player.statistics.model.StatsParams
import tv.athena.live.player.statistics.model.access.PlayerEvent

/**
 * The player fields of a download report with the system and the anchors seen.
 */
class DownloadEvent(params: Map<String, Any?>) : StatsParams(params) {
    class Builder : StatsBuilder<Builder>() {
        fun setEvent(event: PlayerEvent) = putAll(event)
        fun setOs(os: String) = put("os", os)
        fun setAnchorUid(anchorUid: String) = put("anchorUid", anchorUid)
        fun build() = DownloadEvent(params)
    }
}

/**
 * How long was played since the last download report, and from where.
 */
class DownloadInfo(params: Map<String, Any?>) : StatsParams(params) {
    class Builder : StatsBuilder<Builder>() {
        fun setEvent(event: DownloadEvent) = putAll(event)
        fun setAppVersion(appVersion: String) = put("appVersion", appVersion)
        fun setDuration(duration: Int) = put("duration", duration)
        fun setTotal(total: Int) = put("total", total)
        fun setIp(ip: String) = put("ip", ip)
        fun build() = DownloadInfo(params)
    }
}

/**
 * The periodic download report, with the device's network, screen, memory and storage.
 */
class DownloadStats(params: Map<String, Any?>) : StatsParams(params) {
    class Builder : StatsBuilder<Builder>() {
        fun setInfo(info: DownloadInfo) = putAll(info)
        fun setNetwork(network: String) = put("network", network)
        fun setHeight(height: Int) = put("height", height)
        fun setWidth(width: Int) = put("width", width)
        fun setTotalMemory(totalMemory: Long) = put("totalMemory", totalMemory)
        fun setFreeMemory(freeMemory: Long) = put("freeMemory", freeMemory)
        fun setStorage(storage: Int) = put("storage", storage)
        fun build() = DownloadStats(params)
    }
}
