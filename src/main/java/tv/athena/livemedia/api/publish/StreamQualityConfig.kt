package tv.athena.livemedia.api.publish

/**
 * 媒体流清晰度流直播流设置规格
 *
 * @property streamDefinition 流清晰度
 * @property streamPlayType 媒体流直播流设置规格
 */
data class StreamQualityConfig(
    val streamDefinition: Int = 0,
    val streamPlayType: Int = 0,
)
