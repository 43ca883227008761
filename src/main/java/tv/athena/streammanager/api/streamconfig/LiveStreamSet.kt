package tv.athena.streammanager.api.streamconfig

/**
 * 上麦流信息
 */
data class LiveStreamSet(
    // CDN流相关信息
    val cdnStream: CdnStream,
    // 源流相关信息
    val sourceStream: SourceStream,
    // 区分mic的数据
    val groupStream: GroupStream?
)
