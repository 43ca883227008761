package tv.athena.live.player.statistics.model

import java.net.URLEncoder
import tv.athena.live.player.statistics.util.BaseDataConfig

/**
 * A report's fields in the order they were set; each builder below adds its own and those of the
 * part it is handed.
 */
open class StatsParams(val params: Map<String, Any?>) {
    /**
     * The report address with every field as an encoded query parameter.
     */
    fun toUrl(): String = BaseDataConfig.reportUrl + "?" +
        params.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value?.toString() ?: "", "UTF-8")}" }
}

open class StatsBuilder<B : StatsBuilder<B>> {
    protected val params = LinkedHashMap<String, Any?>()

    @Suppress("UNCHECKED_CAST")
    protected fun put(key: String, value: Any?): B = (this as B).also { params[key] = value }

    @Suppress("UNCHECKED_CAST")
    protected fun putAll(part: StatsParams?): B = (this as B).also { part?.let { params.putAll(it.params) } }
}

class BaseStatsInfo(params: Map<String, Any?>) : StatsParams(params) {
    class Builder : StatsBuilder<Builder>() {
        fun setEventType(eventType: String) = put("eventType", eventType)

        fun build() = BaseStatsInfo(params)
    }
}
