/*
 * Wraps a single player created by the given engine as a CDN stream player. The audio, video and
 * scale properties forward each change to that player. play() sets the callback and the data
 * source, starts the stream and attaches statistics, so dataSourceUrl must be set before it.
 * release() detaches the callback, releases the player and clears the URL. isPlaying reports a
 * local flag set by play, stop and release, not the player's own state.
 */
package tv.athena.live.player.cdn

import android.graphics.Bitmap
import android.view.View
import java.util.concurrent.Executor
import tv.athena.live.player.api.PlayerCallback
import tv.athena.live.player.api.ScreenShotCallback
import tv.athena.live.player.api.statistics.PlayerStatisticsInfo
import tv.athena.live.player.vodplayer.VodPlayerEngineImpl
import tv.athena.live.player.vodplayer.util.Logger
import tv.athena.liveplayer.api.ICdnStreamPlayer
import tv.athena.liveplayer.api.cdn.IScreenShotCallback

open class CdnStreamPlayer(
    private val playerCallback: PlayerCallback?,
    private val statisticsInfo: PlayerStatisticsInfo,
    private val vodPlayerEngine: VodPlayerEngineImpl
) : ICdnStreamPlayer {
    init {
        Logger.info(TAG, "create:$this")
    }

    /**
     * Created once per instance, right after the init log, and used until release().
     */
    private val player = vodPlayerEngine.createPlayer()

    override var dataSourceUrl: String = ""
        set(value) {
            Logger.info(TAG, "enableAudio:$enableAudio,dataSourceUrl:$value")
            field = value
        }

    override var enableAudio: Boolean = true
        set(value) {
            Logger.info(TAG, "enableAudio:$value,dataSourceUrl:$dataSourceUrl")
            player.enableAudio(value)
            field = value
        }

    override var enableVideo: Boolean = true
        set(value) {
            Logger.info(TAG, "enableVideo:$value,dataSourceUrl:$dataSourceUrl")
            player.enableVideo(value)
            field = value
        }

    // logs the mode in effect before the change
    override var scaleMode: Int = 1
        set(value) {
            Logger.info(TAG, "scaleMode:$scaleMode")
            player.setScale(value)
            field = value
        }

    private var playing = false
        set(value) {
            Logger.info(TAG, "mIsPlaying:$value")
            field = value
        }

    override val videoView: View
        get() = player.getPlayerView()

    override fun play() {
        playing = true
        Logger.info(TAG, "play dataSourceUrl:$dataSourceUrl")
        // The URL is read once, so setDataSource and the statistics both get the same value.
        val dataSourceUrlTemp: String = dataSourceUrl
        player.setCallback(playerCallback)
        player.setDataSource(dataSourceUrlTemp)
        val mediaPlayerCore = player.startPlayStream()
        player.setATHPlayerPlayerStatistics(
            mediaPlayerCore,
            statisticsInfo,
            dataSourceUrlTemp,
            false
        )
        // Assigning the fields to themselves runs their setters, which pushes the current flags to
        // the player after it starts. For example, enableAudio set to false before play() is
        // applied again here.
        enableAudio = enableAudio
        enableVideo = enableVideo
    }

    override fun stop() {
        // The callback and URL are kept, so a later play() restarts the same stream.
        playing = false
        Logger.info(TAG, "stop dataSourceUrl:$dataSourceUrl")
        player.stopPlayStream()
    }

    override val isPlaying: Boolean get() {
        return playing
    }

    override fun screenShot(callback: IScreenShotCallback, executor: Executor?) {
        player.screenShot(ScreenShotCallbackAdapter(callback), executor)
    }

    override fun release() {
        Logger.info(TAG, "release:$this dataSourceUrl:$dataSourceUrl")
        playing = false
        player.setCallback(null)
        player.release()
        dataSourceUrl = ""
    }

    /**
     * Passes the bitmap, which may be null, to the IScreenShotCallback unchanged.
     */
    class ScreenShotCallbackAdapter(private val callback: IScreenShotCallback) : ScreenShotCallback {
        override fun onScreenShot(bitmap: Bitmap?) {
            callback.onScreenShot(bitmap)
        }
    }

    fun getVodPlayerEngine(): VodPlayerEngineImpl {
        return vodPlayerEngine
    }

    private companion object {
        private const val TAG = "CdnStreamPlayer"
    }
}
