package tv.athena.live.player.statistics.model.access

import tv.athena.live.player.statistics.model.BaseStatsInfo
import tv.athena.live.player.statistics.model.StatsBuilder
import tv.athena.live.player.statistics.model.StatsParams

/**
 * The fields every player report carries.
 */
class PlayerEvent(params: Map<String, Any?>) : StatsParams(params) {
    class Builder : StatsBuilder<Builder>() {
        fun setBase(base: BaseStatsInfo) = putAll(base)
        fun setUid(uid: Long) = put("uid", uid)
        fun setSceneId(sceneId: Int) = put("sceneId", sceneId)
        fun setStreamName(streamName: String) = put("streamName", streamName)
        fun setPlayerUid(playerUid: Int) = put("playerUid", playerUid)
        fun setPlayerType(playerType: Int) = put("playerType", playerType)
        fun setSessionId(sessionId: String) = put("sessionId", sessionId)
        fun setCdnUrl(cdnUrl: String) = put("cdnUrl", cdnUrl)
        fun setQuality(quality: String) = put("quality", quality)
        fun setAppVersion(appVersion: String) = put("sdkVersion", appVersion)
        fun setPhoneInfo(phoneInfo: String) = put("phoneInfo", phoneInfo)
        fun setEventCode(eventCode: Int) = put("eventCode", eventCode)
        fun setNetworkType(networkType: String) = put("networkType", networkType)
        fun build() = PlayerEvent(params)
    }
}

/**
 * How long the first access took and how it ended.
 */
class FirstAccessInfo(params: Map<String, Any?>) : StatsParams(params) {
    class Builder : StatsBuilder<Builder>() {
        fun setAppVersion(appVersion: String) = put("appVersion", appVersion)
        fun setDuration(duration: Int) = put("duration", duration)
        fun setCode(code: Int) = put("code", code)
        fun setEvent(event: PlayerEvent) = putAll(event)
        fun build() = FirstAccessInfo(params)
    }
}

/**
 * The first-access report.
 */
class FirstAccessStats(params: Map<String, Any?>) : StatsParams(params) {
    class Builder : StatsBuilder<Builder>() {
        fun setInfo(info: FirstAccessInfo) = putAll(info)
        fun setGslb(gslb: Int) = put("gslb", gslb)
        fun setCount(count: Int) = put("count", count)
        fun setUrl(url: String?) = put("url", url)
        fun build() = FirstAccessStats(params)
    }
}
