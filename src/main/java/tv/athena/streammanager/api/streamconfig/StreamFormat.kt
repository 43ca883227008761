package tv.athena.streammanager.api.streamconfig

/**
 * CDN视频流格式信息
 */
data class StreamFormat(
        // 视频编码格式
        val videoCodec: Int,
        // 视频帧率
        val videoFps: Int,
        // 视频码率
        val videoBitrate: Int,
        // 视频宽度
        val videoWidth: Int,
        // 视频高度
        val videoHeight: Int,
        // 音频编码格式
        val audioCodec: Int,
        // 是否启用快速udp传输协议，quic协议编码
        val enableQuic: Boolean,
        // 流格式类型
        val streamType: Int,
        // 推流协议 (0: udp, 1: rtc, 2: quic)
        val streamProtocol: Int
)
