package tv.athena.livemedia.api.publish

import tv.athena.streammanager.api.layout.StreamLayout

/**
 * 媒体流道配置.
 *
 * @property extend 附加信息
 * @property streamLayout 媒体流布局信息
 */
data class StreamChannelConfig(
    val mainStream: Boolean,
    val extend: String,
    val streamLayout: StreamLayout,
    val qualityConfig: StreamQualityConfig?,
)
