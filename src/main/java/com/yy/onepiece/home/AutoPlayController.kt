/*
 * Plays one live stream at a time inside a home-list video view and runs a loading overlay over
 * it. startVideo joins the channel for a view and stores that view, its overlay and its holder.
 * Player state arrives through the observed playerInfo and goes to onVideoChanged, which fades the
 * overlay out once video should show and shows it at once otherwise. toggleLoading and stopVideo
 * tear the player down only when the given view is the one the player renders into. The overlay's
 * last state, the running animator and the holder are shared across all these calls.
 */
package com.yy.onepiece.home

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import androidx.lifecycle.Observer
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.ChannelState
import com.cynelix.core.media.view.YYVideoView
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.onepiece.home.vb.IAutoPlayViewHolder
import com.yy.onepiece.stream.MediaAdapter
import com.yy.onepiece.stream.audience.video.bean.LiveRoomVideoPlayerInfo
import com.yy.onepiece.stream.audience.video.control.StreamPlayerController

class AutoPlayController {

    companion object {
        /**
         * Creating the shared instance also registers it with NotificationCenter and starts
         * observing the player, so the first access has those side effects.
         */
        val instance: AutoPlayController by lazy { AutoPlayController() }


        /**
         * Only startVideo checks this flag, so turning it off blocks new playback but leaves a
         * running stream and its overlay alone.
         */
        private var enabled: Boolean = true
        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }
    }

    private var currentVideoView: YYVideoView? = null
    private var loadingView: View? = null

    private var holder: IAutoPlayViewHolder? = null

    private var animator: ObjectAnimator? = null

    /**
     * This is null before the first update, so the first animated update never takes the no-change
     * shortcut in updateLoading.
     */
    private var loadingVisible: Boolean? = null

    private val playerInfoObserver = object : Observer<LiveRoomVideoPlayerInfo> {
        override fun onChanged(t: LiveRoomVideoPlayerInfo?) {
            val state = t?.playState ?: LiveRoomVideoPlayerInfo.PlayState.DESTROY
            onVideoChanged(state)
        }
    }

    init {
        // observeForever needs no lifecycle owner, so player updates keep arriving whether or not
        // the home list is on screen.
        NotificationCenter.addObserver(this)
        StreamPlayerController.playerInfo.observeForever(playerInfoObserver)
    }

    fun handleVideoViewChange(videoView: YYVideoView) {
        // A change happens only when a different view arrives while one is current: the overlay
        // shows at once and the current stream stops.
        if (currentVideoView != null && currentVideoView != videoView) {
            toggleLoading(false)
        }
    }

    fun startVideo(videoView: YYVideoView, loadingView: View?, topSid: Long, subSid: Long, holder: IAutoPlayViewHolder) {
        if (!AutoPlayController.enabled) {
            return
        }

        LogHelper.logVerbose("HomeLiveAutoPlayManager", "startVideo videoView@${videoView.hashCode()} loadingView@${loadingView?.hashCode()
                ?: 0} topSid:$topSid subSid:$subSid, current videoView@${currentVideoView?.hashCode()}")

        // It skips only when all three match, so the same view showing another channel still
        // starts a new join.
        if (MediaAdapter.instance.channelIdLiveData.value == topSid
                && currentVideoView == videoView
                && videoView.videoView == StreamPlayerController.getVideoView()
        ) {
            LogHelper.logVerbose("HomeLiveAutoPlayManager", "same sid and same video return")
            return
        }

        // Any channel state other than No_Channel blocks auto-play.
        if (ChannelCore.getInstance().getChannelState() != ChannelState.No_Channel) {
            LogHelper.logVerbose("HomeLiveAutoPlayManager", "startVideo is not no channel return")
            return
        }

        // The previous view is stopped first, which also stops and drops the old holder; the new
        // holder is stored only after the join call.
        currentVideoView?.let {
            stopVideo(it, this.loadingView)
        }
        this.currentVideoView = videoView
        this.loadingView = loadingView
        // Only topSid is passed on; subSid is just logged.
        StreamPlayerController.joinChannelAndPlay(topSid, true, false, videoView)
        this.holder = holder
    }


    fun stopVideo(videoView: YYVideoView, loadingView: View?) {
        LogHelper.logVerbose("HomeLiveAutoPlayManager", "stopVideo videoView@${videoView.hashCode()} loadingView@${loadingView?.hashCode()} " +
                "current videoView@${currentVideoView?.hashCode()}")

        // Teardown happens only when this view's inner view is the player's current one, so
        // stopping a stale view leaves another view's stream running. The holder is told to stop
        // either way.
        if (videoView.videoView != null && videoView.videoView == StreamPlayerController.getVideoView()) {
            videoView.removeAllViews()
            StreamPlayerController.destroy()
            this.loadingView = null
            this.currentVideoView = null
        }

        holder?.playVideo(false)
        holder = null
    }

    // with force false the visibility is applied at once, without animation
    private fun updateLoading(visible: Boolean, force: Boolean = true, function: () -> Unit = {}) {
        LogHelper.logDebug("HomeLiveAutoPlayManager", "showLoading $visible $loadingVisible $force ${loadingView?.alpha}")

        // The holder is told to play whenever the overlay goes away and to stop while it is shown.
        holder?.playVideo(!visible)

        loadingView?.let {
            if (!force) {
                animator?.cancel()
                it.visibility = if (visible) View.VISIBLE else View.GONE
                // After this assignment the no-change check below always matches, so function runs
                // right away on this path.
                loadingVisible = visible
            }

            // With force true, function runs when the fade-in ends, or at once when nothing
            // changes or loadingView is null.
            if (visible == loadingVisible) {
                function()
                return
            }

            // Cancelling first makes a running fade-in call its pending callback, and makes a
            // running fade-out leave the view gone at full alpha, before the new fade starts.
            animator?.cancel()
            if (visible) {
                fadeIn(it, function)
            } else {
                // The fade-out path never calls function.
                fadeOut(it)
            }
        }
        if (loadingView == null) {
            function()
        }
    }

    fun toggleLoading(withAnim: Boolean = true) {
        currentVideoView?.let { videoView ->
            if (withAnim) {
                // stopVideo waits until the fade-in ends or is cancelled, and is skipped if
                // another view has become current meanwhile.
                updateLoading(visible = true) {
                    if (currentVideoView == videoView) {
                        stopVideo(videoView, loadingView)
                    }
                }
            } else {
                // This shows the overlay at once and stops in the same call, with no wait for a
                // callback.
                updateLoading(visible = true, force = false)
                stopVideo(videoView, loadingView)
            }
        }
    }

    fun onVideoChanged(videoState: LiveRoomVideoPlayerInfo.PlayState) {
        LogHelper.logVerbose("HomeLiveAutoPlayManager", "onVideoChanged videoView@${currentVideoView?.hashCode()}" +
                " loadingView@${loadingView?.hashCode()}")
        currentVideoView?.let { videoView ->
            if (loadingView == null) {
                return
            }

            // States from a player that renders into some other view are ignored.
            if (videoView.videoView == StreamPlayerController.getVideoView()) {
                // When video is ready the overlay fades out; any other state shows it at once and
                // cancels a fade in progress.
                if (videoState.checkNeedShowVideo()) {
                    updateLoading(visible = false)
                } else {
                    updateLoading(visible = true, force = false)
                }
            }
        }
    }

    private fun fadeOut(view: View) {
        loadingVisible = false
        val fadeOutAnim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        fadeOutAnim.duration = 300
        fadeOutAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
                // Alpha is reset so the hidden view is fully opaque the next time it is made
                // visible without a fade.
                view.alpha = 1f
            }

            override fun onAnimationCancel(animation: Animator) {
                view.visibility = View.GONE
                view.alpha = 1f
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
        fadeOutAnim.start()
        animator = fadeOutAnim
    }

    private fun fadeIn(view: View, onEnd: () -> Unit) {
        // The overlay is marked visible before the fade runs, so a repeated show request during
        // the fade takes the no-change path and runs its callback at once.
        loadingVisible = true
        val fadeInAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        fadeInAnim.duration = 300
        fadeInAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                onEnd()
            }

            override fun onAnimationCancel(animation: Animator) {
                onEnd()
                // On cancel the overlay is left fully opaque rather than partway through the fade.
                view.alpha = 1f
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {
                view.visibility = View.VISIBLE
            }
        })
        fadeInAnim.start()
        animator = fadeInAnim
    }
}
