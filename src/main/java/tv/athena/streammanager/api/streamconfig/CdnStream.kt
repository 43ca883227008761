package tv.athena.streammanager.api.streamconfig

/**
 * CDN流信息对象
 */
data class CdnStream(
        // 清晰度信息列表
    val cdnStreamInfo: List<CdnStreamInfo>,
        // 优选选流策略
    val cdnStreamStrategy: CdnStreamStrategy
)
