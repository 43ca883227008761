/*
 * Owns the audience video player for the current channel and keeps at most one of two kinds alive,
 * a CDN player or a source stream player from the media engine. Creating either kind releases the
 * other. joinChannelAndPlay runs the usual order: join the channel, create the player, move its
 * view into the container, play, then apply the video and audio flags. While a CDN player exists,
 * cdnObserver watches the engine's stream state, marks playback stopped when streams stay missing
 * and switches to the best definition. playerInfo is shared with PlayerEventRelay, and after an
 * in-place change its value is reassigned so observers are notified.
 */
package com.yy.onepiece.stream.audience.video.control

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.yy.common.mLog.LogHelper
import com.yy.common.util.launchIn
import com.yy.lpfm2.common.StreamDefinition
import com.yy.onepiece.stream.MediaAdapter
import com.yy.onepiece.stream.audience.video.bean.LiveRoomVideoPlayerInfo
import com.yy.onepiece.stream.checkContainsStream
import com.yy.onepiece.stream.findBestQuality
import com.yy.onepiece.stream.getStreamUid
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import tv.athena.livemedia.api.joinchannel.JoinMediaChannelResult
import tv.athena.liveplayer.api.ISourceStreamPlayer
import tv.athena.liveplayer.api.IStreamManagerCdnPlayer
import tv.athena.liveplayer.api.IStreamPlayer
import tv.athena.liveplayer.api.cdn.IScreenShotCallback
import tv.athena.streammanager.api.streamconfig.LiveStreamSet

/**
 * 频道播放控制器。
 * - 支持通过 [joinChannelAndPlay] 加入频道，支持 [getVideoView] 调出视频View加入到容器内。
 * - 支持 [getOrCreatePlayer] 获取播放器实例。
 */
object StreamPlayerController {

    private const val TAG = "StreamPlayer"

    /**
     * At most one of sourcePlayer and cdnPlayer is non-null, because getOrCreatePlayer releases
     * one before creating the other.
     */
    private var sourcePlayer: ISourceStreamPlayer? = null

    private var cdnPlayer: IStreamManagerCdnPlayer? = null

    /** 无流时延迟检查播放状态的任务 */
    private var playJob: Job? = null

    /**
     * Highest definition cdnObserver saw on its last pass; it goes back to 0 when the CDN player
     * is released.
     */
    private var currentDefinition = 0

    private val playerInfoLiveData = MutableLiveData<LiveRoomVideoPlayerInfo>().apply {
        value = LiveRoomVideoPlayerInfo()
    }

    val playerInfo: MutableLiveData<LiveRoomVideoPlayerInfo>
        get() = playerInfoLiveData

    /** 流信息变化时检查播放状态，并为正在播放的 CDN 流切换到最高清晰度 */
    private val cdnObserver = Observer<LiveStreamSet> { source ->
        if (playJob?.isActive != true && !MediaAdapter.instance.mediaEngine.checkContainsStream()) {
            // A check starts only if none is running and the engine has no stream, so a burst of
            // updates does not stack jobs; after 5000 ms updatePlayState sets STOP only if the
            // stream is still missing.
            playJob = launchIn {
                // 开启几秒等待，如果还无流，则将播放状态置为停止。
                delay(5000).also {
                    updatePlayState()
                }
            }
        }

        if (cdnPlayer?.isPlaying == true) {
            // CDN切清晰度
            source?.run {
                // Picks the highest actual definition among the streams, starting from S_NONE, e.g.
                // values 2 and 4 give 4.
                var bestQuality = StreamDefinition.S_NONE.value
                for (stream in cdnStream.cdnStreamInfo) {
                    if (stream.actualStreamDefinition > bestQuality) {
                        bestQuality = stream.actualStreamDefinition
                    }
                }

                // Example: with currentDefinition 2 and streams offering 2 and 4, the result is
                // play(4). If the best value is unchanged but the player's own definition is above
                // it or not positive, play is called again to pull it back to the best.
                if (bestQuality != currentDefinition) {
                    play(bestQuality)
                } else if (getDefinition() > bestQuality || getDefinition() <= 0) {
                    // 当前播放的清晰度与最高清晰度不符，重新切换。
                    play(bestQuality)
                }
                currentDefinition = bestQuality
            }
        }
    }


    /**
     * 加入指定id的语音房，并开始播放视频流，然后将视频 View 显示到给定的容器。
     */
    fun joinChannelAndPlay(
        roomId: Long, enableVideo: Boolean, enableAudio: Boolean,
        videoContainer: ViewGroup?
    ) {
        // Only a JoinMediaChannelResult.Success continues; any other result leaves the player
        // untouched.
        MediaAdapter.instance.joinChannel(roomId, callback = { result ->
            // 加入频道成功
            if (result is JoinMediaChannelResult.Success) {
                getOrCreatePlayer()
                // An Android View can have only one parent, so its old parent is cleared before
                // the view is added; the -1 layout params are MATCH_PARENT in both directions.
                getVideoView()?.let { view ->
                    // 首先尝试，移除已经存在的 View
                    (view.parent as? ViewGroup)?.removeAllViews()
                    videoContainer?.removeAllViews()
                    videoContainer?.addView(view, ViewGroup.LayoutParams(-1, -1))
                }
                play()

                // The flags are applied after play to whichever player getOrCreatePlayer made,
                // which is the CDN one by default.
                setVideoEnabled(enableVideo)

                setAudioEnabled(enableAudio)
            }
        })
    }

    /**
     * Returns the requested kind and creates it only if it is missing; an existing player of that
     * kind is returned with no new registration. The CDN player starts at the best definition in
     * the current stream state, or 0 when there is none. Its observeForever registration must be
     * undone by releaseCdnPlayer. The source player plays only the main stream video and registers
     * PlayerEventRelay.cdnEventListener.
     */
    fun getOrCreatePlayer(withCdn: Boolean = true): IStreamPlayer {
        if (withCdn && cdnPlayer == null) {
            releaseSourcePlayer()
            cdnPlayer = CdnPlayerFactory.createCdnPlayer(
                MediaAdapter.instance.channelIdLiveData.value ?: 0L,
                MediaAdapter.instance.mediaEngine.streamStateLiveData,
                PlayerEventRelay.sourceEventListener
            ).apply {
                definition = MediaAdapter.instance.mediaEngine.streamStateLiveData.value?.findBestQuality()
                    ?: 0
                scaleMode = 2
            }
            MediaAdapter.instance.mediaEngine.streamStateLiveData.observeForever(cdnObserver)

            updatePlayState()
        } else if (!withCdn && sourcePlayer == null) {
            releaseCdnPlayer()
            sourcePlayer = MediaAdapter.instance.mediaEngine.createStreamPlayer().also {
                it.onlyPlayMainStreamVideo = true
            }
            MediaAdapter.instance.addEventHandler(PlayerEventRelay.cdnEventListener)

            updatePlayState()
        }

        return if (withCdn) cdnPlayer!! else sourcePlayer!!
    }

    fun getVideoView(): View? {
        val view = (cdnPlayer?.videoView ?: sourcePlayer?.videoView)

        return view
    }


    /** 当前正在播放的流的清晰度信息 */
    fun getDefinition(): Int {
        return cdnPlayer?.definition ?: -1
    }

    /** 当前正在播放的CDN流的地址 */
    fun getDataSourceUrl(): String? {
        return cdnPlayer?.dataSourceUrl
    }

    val isCdnPlayerActive: Boolean
        get() = cdnPlayer != null

    /**
     * 播放。
     * @param definition 可以指定清晰度。不指定时播放默认流。
     */
    fun play(definition: Int? = null) {
        LogHelper.logVerbose(TAG, "play $definition")

        // A definition is applied only when one is given and it differs from the CDN player's own.
        // Each player is started only if it is not already playing, so on a playing player this
        // changes at most the definition.
        cdnPlayer?.run {
            if (definition != null && definition != this.definition) {
                this.definition = definition
            }
            if (!isPlaying) {
                play()
            }
        }
        sourcePlayer?.run {
            if (!isPlaying) {
                play()
            }
        }
    }

    /** 停止播放 */
    fun stop() {
        LogHelper.logVerbose(TAG, "stop")
        sourcePlayer?.stop()
        cdnPlayer?.stop()
    }

    fun setVideoEnabled(boolean: Boolean) {
        LogHelper.logVerbose(TAG, "enableVideo $boolean")

        // 自算流
        sourcePlayer?.run {
            // Each player's flag is written only when it differs from the requested value, and a
            // missing player is skipped; setAudioEnabled follows the same rule.
            if (enableVideo != boolean) {
                enableVideo = boolean
            }
        }

        // CDN流
        cdnPlayer?.run {
            if (enableVideo != boolean) {
                this.enableVideo = boolean
            }
        }
    }

    fun setAudioEnabled(boolean: Boolean) {
        LogHelper.logVerbose(TAG, "enableAudio $boolean")

        sourcePlayer?.run {
            if (enableAudio != boolean) {
                enableAudio = boolean
            }
        }

        cdnPlayer?.run {
            if (enableAudio != boolean) {
                enableAudio = boolean
            }
        }
    }

    /**
     * Returns whether the engine reports a stream. When it does not, playState becomes STOP and
     * the value is reassigned so observers fire; otherwise the state is left alone.
     */
    fun updatePlayState(): Boolean {
        val playing = MediaAdapter.instance.mediaEngine.checkContainsStream()
        if (!playing) {
            playerInfo.value?.playState = LiveRoomVideoPlayerInfo.PlayState.STOP
            playerInfo.value = playerInfo.value
        }
        return playing
    }

    /**
     * 截图。
     * 当前有 source/cdnStream 两套。
     */
    fun captureScreenShot(): io.reactivex.Single<Bitmap>? {
        // Returns null when no player exists. The players are checked again at subscription, so a
        // player released in between ends in a "null player" error.
        if (sourcePlayer == null && cdnPlayer == null) {
            return null
        }

        // Capture runs on the Rx io scheduler and the result arrives on the Android main thread. A
        // CDN callback that never fires ends in a TimeoutException after 5 seconds.
        return io.reactivex.Single.create(
            SingleOnSubscribe { emitter: SingleEmitter<Bitmap> ->

                if (sourcePlayer != null) {
                    val screenShot = MediaAdapter.instance.mediaEngine.thunderEngine
                        .captureRemoteScreenShot(MediaAdapter.instance.mediaEngine.getStreamUid().toString())

                    if (screenShot != null) {
                        emitter.onSuccess(screenShot)
                    } else {
                        emitter.onError(IllegalStateException("null bitmap"))
                    }
                } else if (cdnPlayer != null) {
                    cdnPlayer!!.screenShot(object : IScreenShotCallback {
                        override fun onScreenShot(bitmap: Bitmap?) {
                            if (bitmap != null) {
                                emitter.onSuccess(bitmap)
                            } else {
                                emitter.onError(IllegalStateException("null bitmap"))
                            }
                        }
                    }, null)
                } else {
                    emitter.onError(IllegalStateException("null player"))
                }
            }
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .timeout(5L, TimeUnit.SECONDS)
    }

    /** 获取正常播放时的流 */
    fun getStreamKey(): String {
        // A non-blank CDN URL comes first. For the source player the key is "origin_" plus the
        // current time from playerInfo, and with no player it is empty.
        return if (isCdnPlayerActive && !cdnPlayer!!.dataSourceUrl.isNullOrBlank()) {
            cdnPlayer!!.dataSourceUrl
        } else if (sourcePlayer != null) {
            "origin_${playerInfo.value?.getCurrentTime()}"
        } else {
            ""
        }
    }

    fun resetPlayer() {
        releaseSourcePlayer()
        releaseCdnPlayer()

        // The info is reset in place and then reassigned so observers see the cleared state.
        playerInfo.value?.reset()
        playerInfo.value = playerInfo.value
    }

    /** 停止播放视频，移除 View 并离开频道。 */
    fun destroy() {
        LogHelper.logVerbose(TAG, "destroy")
        resetPlayer()
        MediaAdapter.instance.leaveChannel()
    }

    private fun releaseCdnPlayer() {
        // The view is detached from its parent before release. Removing cdnObserver here balances
        // the observeForever in getOrCreatePlayer, and currentDefinition returns to 0 so the next
        // CDN player starts fresh.
        LogHelper.logVerbose(TAG, "releaseCdnPlayer")

        (cdnPlayer?.videoView?.parent as? ViewGroup)?.run {
            if (this.indexOfChild(cdnPlayer?.videoView!!) != -1) {
                this.removeView(cdnPlayer?.videoView)
            }
        }

        cdnPlayer?.release()
        cdnPlayer = null

        MediaAdapter.instance.mediaEngine.streamStateLiveData.removeObserver(cdnObserver)

        currentDefinition = 0
    }

    private fun releaseSourcePlayer() {
        LogHelper.logVerbose(TAG, "releaseSourcePlayer")

        // 自算流
        (sourcePlayer?.videoView?.parent as? ViewGroup)?.run {
            if (this.indexOfChild(sourcePlayer?.videoView!!) != -1) {
                this.removeView(sourcePlayer?.videoView)
            }
        }
        sourcePlayer?.release()
        sourcePlayer = null

        MediaAdapter.instance.removeEventHandler(PlayerEventRelay.cdnEventListener)
    }
}
