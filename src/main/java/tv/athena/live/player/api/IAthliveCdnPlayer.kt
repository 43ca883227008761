package tv.athena.live.player.api

import android.view.View
import android.view.ViewGroup
import java.util.concurrent.Executor
import tv.athena.live.player.api.statistics.PlayerStatisticsInfo

/**
 * One CDN stream player as the player module hands it out.
 */
interface IAthliveCdnPlayer {
    fun getPlayerView(): View

    fun setContainer(viewGroup: ViewGroup, player: IAthliveCdnPlayer?)

    fun setATHPlayerPlayerStatistics(type: Int, playerStatisticsInfo: PlayerStatisticsInfo, url: String, isShow: Boolean)

    fun setCallback(callback: PlayerCallback?)

    fun startPlayStream(): Int

    fun stopPlayStream()

    fun enableVideo(enable: Boolean)

    fun enableAudio(enable: Boolean)

    fun setParameters(params: String)

    fun pausePlayStream()

    fun resumePlayStream()

    fun setDataSource(url: String)

    fun setDataSource(url: String, isSupportQuic: Boolean)

    fun setDataSource(url: String, isSupportQuic: Boolean, fastAccess: Boolean)

    fun setAudioStreamsVolume(volume: Int)

    fun setUserData(key: String, value: Any)

    fun enableAudioDataIndication(viewGroup: ViewGroup, enablePlay: Boolean): Int?

    fun enableAudioPlaySpectrum(viewGroup: ViewGroup, enable: Boolean): Int?

    fun enableRenderPcmDataCallBack(viewGroup: ViewGroup, enable: Boolean, sampleRate: Int, channel: Int): Int?

    fun setAudioPlaySpectrumInfo(viewGroup: ViewGroup, spectrumLen: Int, notifyIntervalMS: Int): Int?

    fun setAudioVolumeIndication(viewGroup: ViewGroup, interval: Int, moreThanThd: Int, lessThanThd: Int, smooth: Int): Int?

    fun isH264HwDecodeEnabled(): Boolean

    fun isH265HwDecodeEnabled(): Boolean

    fun setScale(displayMode: Int)

    fun release()

    fun leave()

    fun setSceneId(sceneId: Long)

    fun setZOrderMediaOverlay(isMediaOverlay: Boolean)

    fun setZOrderTop(isZOrderTop: Boolean)

    fun enableMediaExtraInfoCallBack(enableMediaExtraInfoCallBack: Boolean): Int

    fun screenShot(callback: ScreenShotCallback?, executor: Executor?)
}
