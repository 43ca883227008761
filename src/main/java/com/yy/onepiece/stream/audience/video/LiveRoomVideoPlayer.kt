/*
 * Hosts a shared stream player's video view for one live room channel and overlays a cover image,
 * a loading spinner or a no-video text according to play state. A caller sets playerConfig and
 * calls onPlayerConfigChange, which either joins the channel and later attaches the player view in
 * initPlayer, or only re-applies playback through resumePlayback. Failed joins are retried through
 * waitJob. While attached, the view observes the adapter's channel id, which re-runs the config
 * check, and the player's info, which drives the overlays. destroy acts only once a positive sid
 * has been set.
 */
package com.yy.onepiece.stream.audience.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.yy.common.mLog.LogHelper
import com.yy.common.util.asFragmentActivity
import com.yy.common.util.launchIn
import com.yy.common.view.setVisible
import com.yy.onepiece.stream.MediaAdapter
import com.yy.onepiece.stream.R
import com.yy.onepiece.stream.audience.video.bean.LiveRoomVideoPlayerConfig
import com.yy.onepiece.stream.audience.video.bean.LiveRoomVideoPlayerInfo
import com.yy.onepiece.stream.audience.video.control.StreamPlayerController
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import tv.athena.livemedia.api.joinchannel.JoinMediaChannelResult

open class LiveRoomVideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), Observer<Long> {
    /**
     * This holds the StreamPlayerController object itself, not a new instance, so every
     * LiveRoomVideoPlayer drives the same player and competes for its single video view.
     */
    val mStreamPlayer = StreamPlayerController

    var playerConfig: LiveRoomVideoPlayerConfig? = null
    /**
     * The hash code keeps log lines from different instances apart.
     */
    val TAG = "LiveRoomVideoPlayer${hashCode()}"
    private var observerJob: Job? = null
    private var waitJob: Job? = null
    private val retryLimit = 5
    /**
     * Set from the argument of each onPlayerConfigChange, so a call using the default of 0 resets
     * the retry budget; with retryLimit 5, counts 0 through 5 allow at most six join attempts.
     */
    private var joinRetryCount = 0
    /**
     * Remembers the URL last handed to Glide so loadCover does not reload the same cover.
     */
    private var currentCoverUrl: String = ""

    init {
        View.inflate(context, R.layout.layout_live_room_video_player, this)
    }

    /**
     * Runs for every channel id the adapter publishes once registered; any value other than the
     * configured sid, null included, triggers a full config check.
     */
    override fun onChanged(t: Long?) {
        LogHelper.logVerbose(TAG, "sid onChanged $t playersid: ${playerConfig?.sid}")
        if (t != playerConfig?.sid) {
            onPlayerConfigChange()
        }
    }

    private fun updateCoverVisibility(state: LiveRoomVideoPlayerInfo.PlayState) {
        // With no config or needShowLoading off, all three overlays are hidden whatever the state;
        // states not listed leave the overlays untouched.
        if (playerConfig != null && playerConfig!!.needShowLoading) {
            when (state) {
                LiveRoomVideoPlayerInfo.PlayState.INIT -> {
                    findViewById<ImageView?>(R.id.cover)?.setVisible(View.VISIBLE)
                    findViewById<ProgressBar?>(R.id.fl_loading)?.setVisible(View.VISIBLE)
                    findViewById<TextView>(R.id.tvNoVideo)?.setVisible(View.GONE)
                }
                LiveRoomVideoPlayerInfo.PlayState.LOADING -> {
                    findViewById<ImageView?>(R.id.cover)?.setVisible(View.VISIBLE)
                    findViewById<ProgressBar?>(R.id.fl_loading)?.setVisible(View.VISIBLE)
                    findViewById<TextView>(R.id.tvNoVideo)?.setVisible(View.GONE)
                }
                LiveRoomVideoPlayerInfo.PlayState.PLAYING -> {
                    findViewById<ImageView?>(R.id.cover)?.setVisible(View.GONE)
                    findViewById<ProgressBar?>(R.id.fl_loading)?.setVisible(View.GONE)
                    findViewById<TextView>(R.id.tvNoVideo)?.setVisible(View.GONE)
                }
                LiveRoomVideoPlayerInfo.PlayState.PLAYING_LOADING -> {
                    findViewById<ImageView?>(R.id.cover)?.setVisible(View.GONE)
                    findViewById<ProgressBar?>(R.id.fl_loading)?.setVisible(View.VISIBLE)
                    findViewById<TextView>(R.id.tvNoVideo)?.setVisible(View.GONE)
                }
                LiveRoomVideoPlayerInfo.PlayState.STOP,
                LiveRoomVideoPlayerInfo.PlayState.DESTROY -> {
                    findViewById<ImageView?>(R.id.cover)?.setVisible(View.VISIBLE)
                    findViewById<ProgressBar?>(R.id.fl_loading)?.setVisible(View.GONE)
                    findViewById<TextView>(R.id.tvNoVideo)?.setVisible(View.VISIBLE)
                }
                else -> {

                }
            }
        } else {
            findViewById<ImageView?>(R.id.cover)?.setVisible(View.GONE)
            findViewById<ProgressBar?>(R.id.fl_loading)?.setVisible(View.GONE)
            findViewById<TextView>(R.id.tvNoVideo)?.setVisible(View.GONE)
        }
    }

    /**
     * Kept as one field so unregisterObservers removes the exact instance that registerObservers
     * added.
     */
    private val playerInfoObserver: Observer<LiveRoomVideoPlayerInfo?> = PlayerInfoObserver()

    private inner class PlayerInfoObserver : Observer<LiveRoomVideoPlayerInfo?> {
        override fun onChanged(info: LiveRoomVideoPlayerInfo?) {
            LogHelper.logVerbose(TAG, "playerInfoObserver $info")
            if (info != null) {
                val cover = findViewById<ImageView?>(R.id.cover)
                // A visible cover meeting PLAYING hides at once and drops any pending delayed
                // update, so the first frame is not held back a second; any other state is
                // debounced.
                if (cover != null && cover.visibility == View.VISIBLE && info.playState == LiveRoomVideoPlayerInfo.PlayState.PLAYING) {
                    observerJob?.cancel()
                    observerJob = null
                    updateCoverVisibility(info.playState)
                } else {
                    // Only one delayed update runs at a time, and it applies the info it captured,
                    // so later states arriving within that second are dropped. Example: LOADING at
                    // 0 s schedules, PLAYING_LOADING at 0.5 s is ignored, and LOADING is applied
                    // at 1 s.
                    if (null == observerJob || observerJob?.isCompleted == true) {
                        observerJob = launchIn {
                            delay(1000)
                            updateCoverVisibility(info.playState)
                        }
                    }
                }
            }
        }
    }

    /**
     * 为body的sid赋值后需要主动调用此function才能正常开始播放 - 此function受安卓生命周期影响,只在生命周期为STARTED时有效
     */
    fun onPlayerConfigChange(constRetryCount: Int = 0) {
        LogHelper.logVerbose(TAG, "playerConfig change $constRetryCount $playerConfig")
        if (playerConfig == null) {
            //DO Nothing
        } else {
            // Joins only for a positive sid when the adapter is on another channel, or none, and
            // shouldPlay allows it; the old view is released first and the return skips the attach
            // path for the old channel.
            if (playerConfig!!.sid > 0) {
                val copySid = MediaAdapter.instance.channelIdLiveData.value
                if ((null == copySid || copySid != playerConfig!!.sid) && shouldPlay()) {
                    updateCoverVisibility(LiveRoomVideoPlayerInfo.PlayState.INIT)
                    releasePlayer()
                    joinRetryCount = constRetryCount
                    MediaAdapter.instance.joinChannel(
                        playerConfig!!.sid,
                        playerConfig!!.preJoinchannelExtra,
                        joinChannelCallback
                    )
                    return
                }
            }
            // Already in the channel: a detached view or a changed CDN source gets a full
            // initPlayer, otherwise the current play and audio/video flags are only re-applied.
            if (playerConfig!!.sid > 0 && playerConfig!!.sid == MediaAdapter.instance.channelIdLiveData.value) {
                if (shouldPlay()) {
                    initPlayer(playerConfig!!)
                } else {
                    resumePlayback(playerConfig!!)
                }
            }
        }
    }

    /**
     * On success this reads playerConfig as it is now, so a player destroyed during the join stays
     * idle.
     */
    private val joinChannelCallback: ((JoinMediaChannelResult) -> Unit) = {
        LogHelper.logVerbose(TAG, "joinchannel result $it")
        if (it is JoinMediaChannelResult.Success) {
            playerConfig?.let {
                initPlayer(it)
            }
        } else {
            // A failed join re-runs the whole config check after one second, up to retryLimit times.
            if (joinRetryCount < retryLimit) {
                startWaitPlayerInit()
            }
        }
    }

    private fun startWaitPlayerInit() {
        LogHelper.logVerbose(TAG, "startWaitPlayerInit")
        // Cancelling first keeps at most one retry pending.
        waitJob?.cancel()
        waitJob = launchIn {
            delay(1000)
            onPlayerConfigChange(joinRetryCount + 1)
        }
    }

    private fun initPlayer(config: LiveRoomVideoPlayerConfig) {
        LogHelper.logVerbose(TAG, "initPlayer")
        // A successful start cancels any pending retry; observers are removed before being added
        // so repeated calls begin from one registration.
        waitJob?.cancel()
        waitJob = null
        unregisterObservers()
        registerObservers()
        val player = mStreamPlayer.getOrCreatePlayer(config.playCdnSource)
        val playerView = player.videoView
        // The shared view may still sit in another frame, and addView throws for a child that
        // already has a parent, so it is detached first.
        if (playerView.parent != null && playerView.parent is ViewGroup) {
            LogHelper.logVerbose(TAG, "initPlayer remove player parent")
            (playerView.parent as ViewGroup).removeView(playerView)
        }
        findViewById<FrameLayout?>(R.id.frameLayout)?.removeAllViews()
        findViewById<FrameLayout?>(R.id.frameLayout)?.addView(
            playerView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        resumePlayback(config)
    }

    private fun resumePlayback(config: LiveRoomVideoPlayerConfig) {
        // Playback is controlled only while the shared view is a child of this frame, so an
        // instance that has lost the view to another one does nothing.
        if (mStreamPlayer.getVideoView() != null && (findViewById<FrameLayout?>(R.id.frameLayout)?.indexOfChild(
                mStreamPlayer.getVideoView()!!
            ) ?: -1) != -1
        ) {
            loadCover()
            // Both flags off stops the player; otherwise it plays and each track is enabled or
            // disabled separately.
            if (config.playVideo == false && config.playAudio == false) {
                mStreamPlayer.stop()
            } else {
                mStreamPlayer.play()
            }
            mStreamPlayer.setAudioEnabled(config.playAudio)
            mStreamPlayer.setVideoEnabled(config.playVideo)
        }
    }

    private fun registerObservers() {
        // observeForever is not tied to a lifecycle, so releasePlayer and destroy must remove
        // these observers.
        MediaAdapter.instance.channelIdLiveData.observeForever(this)
        mStreamPlayer.playerInfo.observeForever(playerInfoObserver)
    }

    private fun unregisterObservers() {
        MediaAdapter.instance.channelIdLiveData.removeObserver(this)
        mStreamPlayer.playerInfo.removeObserver(playerInfoObserver)
    }

    fun getCover(): ImageView? {
        return findViewById<ImageView?>(R.id.cover)
    }

    fun loadCover() {
        val url = playerConfig?.playCover
        // Null, blank or unchanged URLs are skipped.
        if (url != null && url != currentCoverUrl && (!url.isBlank())) {
            currentCoverUrl = url
            Glide.with(context)
                .load(currentCoverUrl)
                .placeholder(R.drawable.bg_watch_live_loading)
                .error(R.drawable.ic_image_default)
                .centerCrop()
                .into(getCover()!!)
        }
    }

    /**
     * 释放播放器当前视频视图
     */
    fun releasePlayer() {
        // Observers are removed before the reset, so state changes caused by resetPlayer do not
        // reach this view.
        unregisterObservers()
        waitJob?.cancel()
        waitJob = null
        mStreamPlayer.resetPlayer()
        findViewById<FrameLayout?>(R.id.frameLayout)?.removeAllViews()
    }


    /**
     * 销毁播放器视图
     */
    fun destroy() {
        // A view that never got a positive sid has nothing of its own to tear down.
        if ((playerConfig?.sid ?: 0L) <= 0L) {
            LogHelper.logVerbose(TAG, "not init do not destroy")
            return
        }
        LogHelper.logVerbose(TAG, "destroy")
        // Clearing the config first makes a join callback that is still in flight do nothing.
        playerConfig = null
        releasePlayer()
        mStreamPlayer.destroy()
        observerJob?.cancel()
        observerJob = null
    }

    private fun shouldPlay(): Boolean {
        // Requires a STARTED activity, at least one of video or audio, and a positive sid.
        if (this.context?.asFragmentActivity()?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) != true) return false
        if (playerConfig?.playVideo != true && playerConfig?.playAudio != true) return false
        if ((playerConfig?.sid ?: 0L) <= 0L) return false
        // Returns false when the view is already attached here on the same channel and the same
        // CDN source. Example: sid 100, adapter channel 100, matching source gives false, so
        // onPlayerConfigChange only resumes playback instead of rebuilding.
        if (mStreamPlayer.getVideoView() != null && (findViewById<FrameLayout?>(R.id.frameLayout)?.indexOfChild(
                mStreamPlayer.getVideoView()!!
            ) ?: -1) != -1
        ) {
            val copySid = MediaAdapter.instance.channelIdLiveData.value
            if (copySid == playerConfig?.sid && mStreamPlayer.isCdnPlayerActive == playerConfig?.playCdnSource) return false
        }
        return true
    }
}
