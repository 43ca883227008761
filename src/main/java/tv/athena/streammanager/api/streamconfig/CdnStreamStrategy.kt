package tv.athena.streammanager.api.streamconfig

/**
 * CDN优选选流策略
 */
data class CdnStreamStrategy(
        // 优选流策略
        val selectStrategy: List<SelectStrategy>?,
        // 解码配置
        val decodeSupportConfig: DecodeSupportConfig
)
