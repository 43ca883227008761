package tv.athena.streammanager.api.streamconfig

/**
 * 源流信息对象
 */
data class SourceStream(
        // 视频流信息列表
    val videoStreamList: List<VideoSourceStream>,
        // 音频流信息列表
    val audioStreamList: List<AudioSourceStream>
)
