package tv.athena.streammanager.api.streamconfig

/**
 * 各编码是否支持
 */
data class DecodeSupportConfig(
        // 是否支持h265解码(0不支持,1支持)
        val h265Decode: Int = 0,
        // 是否支持h264解码(0不支持,1支持)
        val h264Decode: Int = 0
)
