package tv.athena.streammanager.api.streamconfig

/**
 * CDN流配置对象
 */
data class CdnStreamInfo(
        // 拉流地址
        val url: String?,
        // 流格式
        val streamFormat: StreamFormat?,
        // 清晰度
        val streamDefinition: Int,
        // 线路id
        val lineId: Int,
        // @hide 实际清晰度
        val actualStreamDefinition: Int
)
