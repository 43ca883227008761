package tv.athena.livemedia.api.publish

/**
 * 音视频流推流器.
 */
interface IStreamPublisher {
    /**
     * 开始视频流推流.
     */
    fun publishVideoStream(): StreamPublishResult

    /**
     * 开始音频流推流.
     */
    fun publishAudioStream(): StreamPublishResult

    /**
     * 更新流配置.
     */
    fun updateStreamConfig(config: StreamChannelConfig)
}
