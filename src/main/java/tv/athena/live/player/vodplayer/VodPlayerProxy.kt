/*
 * Adapts a nullable VodPlayer to the IAthliveCdnPlayer interface. Playback calls (start, stop,
 * pause, data source, volume, decode queries) go straight to the player. Container, callback and
 * statistics calls go to a VodPlayerEventHandler, which must be attached with setEventHandler
 * first or those calls do nothing. With no player, calls fall back to values such as -1 or false,
 * and several interface methods are stubs that return 0. release tears down in a fixed order:
 * stop, release the player, release the handler, then shut down the screenshot executor.
 */
package tv.athena.live.player.vodplayer

import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import com.yy.transvod.player.DataSource
import com.yy.transvod.player.VodPlayer
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger
import tv.athena.live.player.api.IAthliveCdnPlayer
import tv.athena.live.player.api.PlayerCallback
import tv.athena.live.player.api.ScreenShotCallback
import tv.athena.live.player.api.statistics.PlayerStatisticsInfo
import tv.athena.live.player.vodplayer.util.Logger

/**
 * description ：VODPlayer的代理类
 */
class VodPlayerProxy(private val player: VodPlayer?) : IAthliveCdnPlayer {

    /**
     * Null until setEventHandler runs, and every handler-forwarded call is silently skipped while
     * it is null.
     */
    private var handler: VodPlayerEventHandler? = null

    companion object {
        private const val TAG = "VodPlayerProxy"
    }

    /**
     * Replaces any earlier handler without releasing it.
     */
    fun setEventHandler(handler: VodPlayerEventHandler) {
        this.handler = handler
    }

    /**
     * Needs a non-null player whose view is a SurfaceView; otherwise the cast throws, since a null
     * player turns this into a cast of null to a non-null type.
     */
    override fun getPlayerView(): View {
        return player?.playerView as SurfaceView
    }

    /**
     * The second parameter is ignored. The container goes to the handler, which is also given
     * scale type 2 on every call.
     */
    override fun setContainer(viewGroup: ViewGroup, player: IAthliveCdnPlayer?) {
        handler?.setContainer(viewGroup)
        handler?.setScaleType(2)
        Logger.info(TAG, "setContainer $viewGroup")
    }

    override fun setATHPlayerPlayerStatistics(type: Int, playerStatisticsInfo: PlayerStatisticsInfo, url: String, isShow: Boolean) {
        handler?.startStatistics(type, playerStatisticsInfo, url, isShow)
    }

    override fun setCallback(callback: PlayerCallback?) {
        handler?.setCallback(callback)
    }

    /**
     * Returns the player's start result, or -1 when there is no player.
     */
    override fun startPlayStream(): Int {
        return player?.start() ?: -1
    }

    override fun stopPlayStream() {
        player?.stop()
    }

    override fun enableVideo(enable: Boolean) {
        if (enable) {
            player?.resumePlayWithVideo()
        } else {
            player?.pausePlayWithVideo()
        }
    }

    override fun enableAudio(enable: Boolean) {
        if (enable) {
            player?.resumePlayWithAudio()
        } else {
            player?.pausePlayWithAudio()
        }
    }

    override fun setParameters(params: String) {
    }

    override fun pausePlayStream() {
        player?.pause()
    }

    override fun resumePlayStream() {
        player?.resume()
    }

    /**
     * The overloads chain their defaults: QUIC off, then fastAccess on, so setDataSource(url)
     * equals setDataSource(url, false, true).
     */
    override fun setDataSource(url: String) {
        setDataSource(url, false)
    }

    override fun setDataSource(url: String, isSupportQuic: Boolean) {
        setDataSource(url, isSupportQuic, true)
    }

    override fun setDataSource(url: String, isSupportQuic: Boolean, fastAccess: Boolean) {
        // Turns the flag into the number the DataSource constructor takes: true gives 100, false
        // gives 0.
        val supportQuic = if (isSupportQuic) 100 else 0
        player?.setDataSource(
            DataSource(
                url,
                supportQuic,
                2,
                2,
                true,
                fastAccess
            )
        )
        Logger.info(TAG, "setDataSource [url : $url],[isSupportQuic : $isSupportQuic]，[fastAccess: $fastAccess]")
    }

    override fun setAudioStreamsVolume(volume: Int) {
        player?.setVolume(volume)
    }

    override fun setUserData(key: String, value: Any) {
    }

    /*-----------------------------------空实现部分接口---------------------------------*/
    override fun enableAudioDataIndication(viewGroup: ViewGroup, enablePlay: Boolean): Int? = 0

    /**
     * Like the other stubs in this group, it reports 0 without touching the player.
     */
    override fun enableAudioPlaySpectrum(viewGroup: ViewGroup, enable: Boolean): Int? = 0

    override fun enableRenderPcmDataCallBack(
        viewGroup: ViewGroup,
        enable: Boolean,
        sampleRate: Int,
        channel: Int
    ): Int? = 0

    override fun setAudioPlaySpectrumInfo(
        viewGroup: ViewGroup,
        spectrumLen: Int,
        notifyIntervalMS: Int
    ): Int? = 0

    override fun setAudioVolumeIndication(
        viewGroup: ViewGroup,
        interval: Int,
        moreThanThd: Int,
        lessThanThd: Int,
        smooth: Int
    ): Int? = 0

    override fun isH264HwDecodeEnabled(): Boolean {
        // Returns false both when the player reports no hardware H.264 decoding and when there is
        // no player.
        return player?.isH264HwDecodeEnabled ?: false
    }

    override fun isH265HwDecodeEnabled(): Boolean {
        return player?.isH265HwDecodeEnabled ?: false
    }

    override fun setScale(displayMode: Int) {
        player?.setDisplayMode(displayMode)
    }

    /**
     * Each player step sits in its own try, so an exception from stop still lets player.release
     * run. Errors are logged and not rethrown.
     */
    override fun release() {
        Logger.info(TAG, "releasePlayer start ---------------------")
        try {
            stopPlayStream()
        } catch (e: Exception) {
            Logger.error(TAG, "releasePlayer")
        }

        try {
            player?.release()
        } catch (e: Exception) {
            Logger.error(TAG, "releasePlayer")
        }

        handler?.release()
        // Reading the lazy property here creates the executor if screenShot never did, and then
        // shuts it down.
        screenShotExecutor.shutdown()
    }

    /**
     * Stops statistics only; playback keeps its state until stop or release is called.
     */
    override fun leave() {
        handler?.stopStatistics()
    }

    /**
     * The scene id is handed to the handler as its statistics timestamp.
     */
    override fun setSceneId(sceneId: Long) {
        handler?.setStatisticsTimestamp(sceneId)
    }

    override fun setZOrderMediaOverlay(isMediaOverlay: Boolean) {
    }

    override fun setZOrderTop(isZOrderTop: Boolean) {
    }

    /**
     * Returns 0 no matter what the player does with the flag.
     */
    override fun enableMediaExtraInfoCallBack(enableMediaExtraInfoCallBack: Boolean): Int {
        player?.setVideoExtrasInfoEnable(enableMediaExtraInfoCallBack)
        return 0
    }

    /**
     * Created on first use, and used only by screenShot calls that pass no executor.
     */
    private val screenShotExecutor: ExecutorService by lazy {
        Executors.newSingleThreadExecutor(VodPlayerProxyThreadFactory("mScreenShotExecutor"))
    }

    /**
     * Names threads as the prefix followed by "-thread-" and a counter starting at 1, e.g.
     * mScreenShotExecutor-thread-1.
     */
    class VodPlayerProxyThreadFactory constructor(namePrefix: String) : ThreadFactory {
        private val namePrefix: String
        private val threadCounter: AtomicInteger
        override fun newThread(r: Runnable): Thread {
            val t = Thread(r, "$namePrefix-thread-${threadCounter.getAndIncrement()}")
            // A new Thread takes its daemon status and priority from the thread that creates it,
            // so both are reset here to non-daemon and normal priority.
            if (t.isDaemon) {
                t.isDaemon = false
            }
            if (t.priority != Thread.NORM_PRIORITY) {
                t.priority = Thread.NORM_PRIORITY
            }
            return t
        }

        init {
            threadCounter = AtomicInteger(1)
            this.namePrefix = namePrefix
        }
    }

    /**
     * With a null executor, the capture runs through the proxy's own single-thread executor. With
     * a null callback, the result is dropped.
     */
    override fun screenShot(callback: ScreenShotCallback?, executor: Executor?) {
        when (executor) {
            null -> player?.screenShot(screenShotExecutor) {
                callback?.onScreenShot(it)
            }
            else -> player?.screenShot(executor) {
                callback?.onScreenShot(it)
            }
        }

    }

}
