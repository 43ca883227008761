package tv.athena.livemedia.api.capture.microphone

import tv.athena.live.base.ExecuteResult

/**
 * 话筒采集接口
 */
interface IMicrophone {

    /**
     * 话筒是否开启
     */
    fun isMicEnabled(): Boolean

    /**
     * 是否开启降噪
     */
    fun isMicDenoise(): Boolean

    /**
     * 关闭、开启麦克风
     */
    fun enableMic(isEnabled: Boolean): ExecuteResult

    /**
     * 设置音量大小
     */
    fun setMicVolume(volume: Int): ExecuteResult

    /**
     * 打开、关闭降噪
     */
    fun enableDenoise(isEnabled: Boolean): ExecuteResult

}
