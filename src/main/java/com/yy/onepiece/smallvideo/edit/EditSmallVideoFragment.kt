/*
 * Hosts the small-video editor: a BaseVideoView preview, an AdvancedEditFrame of sticker views,
 * and a child fragment slot that switches between the publish and tags fragments as the
 * activity-scoped view model's editMode changes. getBindingVariable wires the view model with
 * callbacks back into this fragment for pausing, resuming and adding stickers. Player message 3
 * then hands the view model the player's filter session, which sticker calls use to register
 * effects. Sticker drags, removals and double-tap text edits go straight to that session. A 100 ms
 * polling coroutine keeps the view model's play status and position in step with the player, and
 * background music settings arrive through stickerLayout as a fresh FilterChainConfig.
 */
package com.yy.onepiece.smallvideo.edit

import android.os.Bundle
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.zalsaza.api.common.BaseVideoView
import com.zalsaza.mediaprocess.FilterChainConfig
import com.zalsaza.player.widget.MediaPlayerListener
import com.yy.common.mLog.LogHelper
import com.yy.common.util.AppUtils
import com.yy.common.util.ScreenUtils
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.mvvm.BaseMvvmFragment
import com.yy.onepiece.smallvideo.bean.EffectConfig
import com.yy.onepiece.smallvideo.bean.PlayStatus
import com.yy.onepiece.smallvideo.edit.bean.BackgroundMusicInfo
import com.yy.onepiece.smallvideo.edit.bean.OrangeFillterStickerPosition
import com.yy.onepiece.smallvideo.edit.event.OnElbeDexStickerChangeEvent
import com.yy.onepiece.smallvideo.edit.viewmodel.EditSmallVideoViewModel
import com.yy.onepiece.smallvideo.widget.AdvancedEditFrame
import com.yy.onepiece.smallvideo.widget.CustomFunctionListener
import com.yy.onepiece.smallvideo.widget.DoubleTapTouchListener
import com.yy.onepiece.smallvideo.widget.MultiPointControlView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EditSmallVideoFragment : BaseMvvmFragment<EditSmallVideoViewModel>() {

    private val logTag = "EditSmallVideoFragment"
    /**
     * Path of the clip being edited; read from the arguments in onCreate and given to both the
     * view model and the player.
     */
    private var videoPath: String = ""
    /**
     * Both child fragments are created once with this fragment, and the same instances are reused
     * on every mode switch.
     */
    private val publishFragment = EditSmallVIdeoPublishFragment()
    private val tagsFragment = EditSmallVideoTagsFragment()
    /**
     * Handle of the loop started in listenToVideoStatus; it runs in GlobalScope, so onDestroyView
     * cancels it to stop the loop.
     */
    private var statusPollJob: Job? = null

    /**
     * Fragment shown in R.id.editLayout. It starts as the publish fragment and is compared by
     * reference in the editMode observer to skip redundant transactions.
     */
    private var currentFragment: Fragment = publishFragment;
    /**
     * Callbacks given to every sticker view created in addTagFilter. Both re-render a paused
     * player with startRepeatRender so the change shows without playback.
     */
    private val filterListener = object : CustomFunctionListener {
        override fun onRemove(child: MultiPointControlView) {
            val stickers = viewModel?.stickers?.value
            // Stickers are matched by mode, the value returned from addStickerEffect, so the first
            // entry with the same mode is the one removed.
            val findSticker = stickers?.find {
                it.mode == child.elbeDexSticker.mode
            }
            if (stickers != null && findSticker != null) {
                stickers.remove(findSticker)
                // Reassigning the same list is what notifies stickers observers; the in-place
                // remove alone would not.
                viewModel?.stickers?.value = stickers
            }
            val effectConfig: EffectConfig = child.elbeDexSticker ?: return
            val videoView = requireView().findViewById<BaseVideoView>(R.id.videoView)
            // The player effect is removed by the same mode and layer pair that addTagFilter
            // registered it with.
            videoView.getPlayerFilterSessionWrapper().removeEffect(effectConfig.mode, effectConfig.layer)
            if (!videoView.isPlaying) {
                videoView.startRepeatRender()
            }
        }

        override fun onMove(child: MultiPointControlView) {
            val videoView = requireView().findViewById<BaseVideoView>(R.id.videoView)
            val videoPlayerSession = videoView.getPlayerFilterSessionWrapper()
            val effectConfig = child.elbeDexSticker
            if (effectConfig != null) {
                val advanceFrame = requireView().findViewById<AdvancedEditFrame>(R.id.frame)
                // The normalized center x goes into scale, the normalized y into opacity, the
                // rotation into speed and the image scale into volume. updateEffectTransform
                // receives them in that order, so these four fields carry this sticker's
                // transform.
                effectConfig.scale = MultiPointControlView.normalizeX(child.centerPoint.x, advanceFrame.width.toFloat())
                effectConfig.opacity = MultiPointControlView.normalizeY(child.centerPoint.y, advanceFrame.height.toFloat())
                effectConfig.speed = child.imageDegree
                effectConfig.volume = child.imageScale
                LogHelper.logVerbose(logTag, "onMove: translateX:${effectConfig.scale} translateY:${effectConfig.opacity}")

                videoPlayerSession.updateEffectTransform(effectConfig.scale, effectConfig.opacity, effectConfig.speed, effectConfig.volume, effectConfig.mode, effectConfig.layer)
                if (!videoView.isPlaying) {
                    videoView.startRepeatRender()
                }
            }
        }
    }

    private val stickerTouchListener = object : DoubleTapTouchListener() {
        // In tags mode, any touch on a sticker opens the tags fragment's range view for that
        // sticker's order.
        override fun onEveryTouch(v: View, event: MotionEvent) {
            if (v is MultiPointControlView) {
                if (viewModel?.editMode?.value == EditSmallVideoMode.EDIT_TAGS_MODE) {
                    tagsFragment.showRangeView(v.elbeDexSticker.order)
                }
            }
        }

        // Only text-editable stickers open the dialog. The entered string replaces all of the
        // sticker's texts with a one-element array and is pushed to the filter session under the
        // sticker's mode and layer.
        override fun onDoubleTap(v: View, event: MotionEvent) {
            val orangeFitterSticker: EffectConfig = (v as MultiPointControlView).elbeDexSticker ?: return
            if (!orangeFitterSticker.textEditable) {
                return
            }
            val activity = activity ?: return
            val fragment = EditElbeDexStickerTextDialog.newInstance { str ->
                orangeFitterSticker.textValues = arrayOf(str)
                viewModel?.stickerFilter?.setEffectTexts(orangeFitterSticker.textValues,
                                        orangeFitterSticker.mode,
                                        orangeFitterSticker.layer)
                requireView().findViewById<BaseVideoView>(R.id.videoView).startRepeatRender()
            }
            fragment.show(activity.supportFragmentManager, "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or key leaves videoPath empty.
        videoPath = arguments?.getString(KEY_VIDEO_PATH, "") ?: ""
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_edit_small_video_preview
    }

    override fun getBindingVariable(): Pair<Int, EditSmallVideoViewModel>? {
        // Returns null before the fragment is attached to an activity.
        val activity = activity ?: return null
        // Scoped to the activity, so every fragment asking the same activity gets this same
        // instance.
        val vm: EditSmallVideoViewModel = ViewModelProviders.of(activity).get(EditSmallVideoViewModel::class.java)
        vm.mFilePath = videoPath
        // Lets the view model drive playback: true pauses and false resumes.
        vm.pauseOrStartVideo = { isPause: Boolean ->
            if (isPause) {
                pauseVideo()
            } else {
                resumeVideo()
            }
        }
        // Lets the view model create stickers through addTagFilter, which needs this fragment's
        // views and listeners.
        vm.stickerProvider = this::addTagFilter
        return Pair(14, vm)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the initial child fragment; commitAllowingStateLoss lets the commit proceed even
        // after state has been saved.
        childFragmentManager.beginTransaction().replace(R.id.editLayout, currentFragment).commitAllowingStateLoss()
        // Posted so that the root has been measured; before layout, its measured width and height
        // are still 0.
        requireView().findViewById<ConstraintLayout>(R.id.editVideoRoot)?.post {
            val videoView = requireView().findViewById<BaseVideoView>(R.id.videoView)
            val constraintLayout = requireView().findViewById<ConstraintLayout>(R.id.editVideoRoot)
            videoView.updateVideoLayout(1,
                                        constraintLayout.measuredWidth,
                                        constraintLayout.measuredHeight)
        }
        listenToVideoStatus()
        observeViewModel()
        setupVideoPlayer()
    }

    private fun setupVideoPlayer() {
        val videoView = requireView().findViewById<BaseVideoView>(R.id.videoView)
        videoView.setMediaPlayerListener(MediaPlayerEventListener())
        videoView.setVideoPath(videoPath)
    }

    /**
     * Reacts to player messages by their what code; codes other than 3 and 4 are ignored.
     */
    private inner class MediaPlayerEventListener : MediaPlayerListener {
        override fun notify(msg: Message) {
            val videoView = view?.findViewById<BaseVideoView>(R.id.videoView) ?: return
            when (msg.what) {
                // Code 4 rewinds, then sets isExporting to true 100 ms later on the main thread.
                // Playback is restarted only in publish mode.
                4 -> {
                    videoView.seekTo(0)
                    GlobalScope.launch(Dispatchers.Main) {
                        delay(100)
                        viewModel?.isExporting?.value = true
                    }
                    if (isPublishMode()) {
                        videoView.start()
                    }
                }
                3 -> {
                    // Until code 3 runs, stickerFilter is unset, and addTagFilter falls back to
                    // layer 0 and mode 0.
                    viewModel?.stickerFilter = videoView.getPlayerFilterSessionWrapper()

                    videoView.seekTo(0)
                    if (isPublishMode()) {
                        videoView.start()
                    }
                    // The duration is stored in selectedFilterIndex and later multiplies the
                    // progress fraction in the progress observer.
                    viewModel?.selectedFilterIndex = videoView.duration
                    viewModel?.extractFrames()
                }
            }
        }
    }

    private fun isPublishMode(): Boolean {
        return viewModel?.editMode?.value == EditSmallVideoMode.EDIT_PUBLISH_MODE
    }

    private fun observeViewModel() {
        // getFragmentForMode returns currentFragment for null or unknown modes. Those modes, and
        // repeats of the current mode, return here without touching the layout or the fragment
        // transaction.
        viewModel?.editMode?.observe(this, Observer {
            val newFragment = getFragmentForMode(it)
            if (newFragment == currentFragment) {
                return@Observer
            }

            // Publish mode restores the full-size preview; tags mode shrinks it between fixed
            // margins.
            when (it) {
                EditSmallVideoMode.EDIT_PUBLISH_MODE -> {
                    resetVideoLayout()
                }
                EditSmallVideoMode.EDIT_TAGS_MODE -> {
                    applyVideoLayout()
                }
                else -> {}
            }

            currentFragment = newFragment
            childFragmentManager.beginTransaction().replace(R.id.editLayout, currentFragment).commitAllowingStateLoss()
        })

        viewModel?.progress?.observe(this, Observer {
            LogHelper.logVerbose(logTag, "mCurrentProgress $it")
            val videoView = requireView().findViewById<BaseVideoView>(R.id.videoView)
            // Progress is scaled by the stored duration. With a duration of 10000, progress 0.25
            // seeks to 2500; with no view model it seeks to 0.
            videoView.seekTo((it * (viewModel?.selectedFilterIndex ?: 0)).toInt())
        })

        // Each value carries background-music settings and is applied through applyFilterInfo.
        viewModel?.stickerLayout?.observe(this, Observer {
            applyFilterInfo(it)
        })
    }



    /**
     * Checks every 100 ms on the main thread until statusPollJob is cancelled.
     */
    private fun listenToVideoStatus() {
        statusPollJob = GlobalScope.launch(Dispatchers.Main) {
            delay(100)
            while (true) {
                // The player is taken as the source of truth: playStatus is corrected to match it,
                // never the other way round.
                val status: PlayStatus? = viewModel?.playStatus?.value
                val videoView = requireView().findViewById<BaseVideoView>(R.id.videoView)
                if (status != PlayStatus.PLAY_STATUS_PLAYING && videoView.isPlaying) {
                    //如果播放器已经播放，但是viewModel中保存的状态还是pause，改变ViewModel中的状态
                    viewModel?.playStatus?.value = PlayStatus.PLAY_STATUS_PLAYING
                } else if (status == PlayStatus.PLAY_STATUS_PLAYING && !videoView.isPlaying) {
                    //如果播放器暂停了，但是viewModel中的状态还是playing，改变ViewModel中的状态.
                    viewModel?.playStatus?.value = PlayStatus.PLAY_STATUS_PAUSE
                }

                // loopCount mirrors the player's position. The frame's updateTime is called only
                // when the position changed since the last tick, with 0 used for a null value.
                val currentIndex = viewModel?.loopCount?.value
                val currentPosition = videoView?.currentVideoPostion
                if (currentIndex != currentPosition) {
                    viewModel?.loopCount?.value = currentPosition
                    val advanceEditView = requireView().findViewById<AdvancedEditFrame>(R.id.frame)
                    advanceEditView.updateTime((viewModel?.loopCount?.value ?: 0).toLong())
                }
                delay(100)
            }
        }
    }

    /**
     * Enters the tags layout with fixed top and bottom margins and a size derived from the screen
     * and the view model's aspect ratio.
     */
    private fun applyVideoLayout() {
        val videoLayout = requireView().findViewById<FrameLayout>(R.id.videoLayout)
        val margin = videoLayout.layoutParams as ViewGroup.MarginLayoutParams
        margin.topMargin = SizeUtils.dpToPx(55f)
        margin.bottomMargin = SizeUtils.dpToPx(177f)
        // 232 dp is the sum of the 55 dp top and 177 dp bottom margins. For example, a 2000 px
        // screen with an 80 px status bar and 696 px for 232 dp gives a height of 1224.
        val videoHeight =
            ScreenUtils.getScreenHeight(AppUtils.getContext()) - ScreenUtils.getStatusBarHeight(AppUtils.getContext()) - SizeUtils.dpToPx(232f)
        videoLayout.layoutParams.height = videoHeight
        // Width follows the aspect ratio, with 1 used when there is no view model: a 1224 px
        // height with aspectRatio 1.5 gives 816 px.
        videoLayout.layoutParams.width = ((videoHeight) / (viewModel?.aspectRatio ?: 1f)).toInt()
        // margin is the same object as layoutParams. Reassigning it makes the view apply the new
        // margins and size.
        videoLayout.layoutParams = margin
        val videoView = requireView().findViewById<BaseVideoView>(R.id.videoView)
        // margin.width and margin.height are the values just set through layoutParams, so the
        // video is fitted to the reduced box.
        videoView.updateVideoLayout(1, margin.width, margin.height)
        videoView.seekTo(0)

    }

    /**
     * Leaves the tags layout: stickers lose their edit state, playback restarts from 0, and the
     * margins and size set by applyVideoLayout are cleared. The video is then fitted to the root's
     * measured size.
     */
    private fun resetVideoLayout() {
        requireView().findViewById<AdvancedEditFrame>(R.id.frame).disableAllEditable()
        requireView().findViewById<BaseVideoView>(R.id.videoView).seekTo(0)
        resumeVideo()
        val videoLayout = requireView().findViewById<FrameLayout>(R.id.videoLayout)
        val margin = videoLayout.layoutParams as ViewGroup.MarginLayoutParams
        margin.topMargin = 0
        margin.bottomMargin = 0
        margin.height = 0
        margin.width = 0
        val videoView = requireView().findViewById<BaseVideoView>(R.id.videoView)
        val constraintLayout = requireView().findViewById<ConstraintLayout>(R.id.editVideoRoot)
        videoView.updateVideoLayout(1,
                                    constraintLayout.measuredWidth,
                                    constraintLayout.measuredHeight)
    }

    /**
     * Stops the poll loop, then pauses, detaches the listener and stops the player.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        statusPollJob?.cancel()
        val videoView = view?.findViewById<BaseVideoView>(R.id.videoView)
        videoView?.pause()
        videoView?.setMediaPlayerListener(null)
        videoView?.stopPlayback()
    }

    /**
     * Playback follows the lifecycle: it resumes here and pauses in onStop.
     */
    override fun onResume() {
        super.onResume()
        resumeVideo()
    }

    override fun onStop() {
        super.onStop()
        pauseVideo()
    }

    /**
     * Back from any non-publish mode returns to publish mode and consumes the press. The editMode
     * observer then restores the layout and swaps the child fragment.
     */
    override fun onBackPressed(): Boolean {
        if (viewModel?.editMode?.value != EditSmallVideoMode.EDIT_PUBLISH_MODE) {
            viewModel?.editMode?.value = EditSmallVideoMode.EDIT_PUBLISH_MODE
            return true
        }
        return super.onBackPressed()
    }

    /**
     * Both pauseVideo and resumeVideo change playStatus only when the player's state actually
     * changes, so repeated calls do nothing.
     */
    fun pauseVideo() {
        val videoView = requireView().findViewById<BaseVideoView>(R.id.videoView)
        if (videoView.isPlaying) {
            viewModel?.playStatus?.value = PlayStatus.PLAY_STATUS_PAUSE
            videoView.pause()
        }
    }

    fun resumeVideo() {
        val videoView = requireView().findViewById<BaseVideoView>(R.id.videoView)
        if (!videoView.isPlaying) {
            viewModel?.playStatus?.value = PlayStatus.PLAY_STATUS_PLAYING
            videoView.start()
        }
    }

    /**
     * Null or any other mode maps to currentFragment, which the observer treats as no change.
     */
    fun getFragmentForMode(mode: EditSmallVideoMode?): Fragment {
        return when (mode) {
            EditSmallVideoMode.EDIT_PUBLISH_MODE ->
                publishFragment
            EditSmallVideoMode.EDIT_TAGS_MODE ->
                tagsFragment
            else -> currentFragment
        }
    }

    /**
     * Adds a sticker view to the frame with the shared listeners, then registers its effect. The
     * resulting mode identifies the sticker in onRemove and onStickerChanged, and mode with layer
     * addresses it in the player session.
     */
    fun addTagFilter(path: String,
                             startTime: Int,
                             duration: Int,
                             position: OrangeFillterStickerPosition): EffectConfig {
        val advancedEditFrame = requireView().findViewById<AdvancedEditFrame>(R.id.frame)
        val sticker = advancedEditFrame.addSticker(path, duration.toDouble(), startTime.toDouble(),
                                                   filterListener, stickerTouchListener, position)
        // The layer is taken first because addStickerEffect needs it; both the layer and the mode
        // fall back to 0 while stickerFilter is unset.
        sticker.layer = viewModel?.stickerFilter?.nextLayer() ?: 0
        sticker.mode = viewModel?.stickerFilter?.addStickerEffect(sticker.effectPath,
                                                   sticker.layer, true) ?: 0
        val videoView = requireView().findViewById<BaseVideoView>(R.id.videoView)
        // Limits the effect to the sticker's start and end times; a paused player is re-rendered
        // so the new sticker shows.
        videoView.playerFilterSessionWrapper.setEffectTimeRange(sticker.startTime, sticker.endTime,
                                               sticker.mode, sticker.layer)
        if (!videoView.isPlaying) {
            videoView.startRepeatRender()
        }
        // Appends in place without reassigning, so stickers observers are not notified. With a
        // null list, the sticker is not tracked.
        viewModel?.stickers?.value?.add(sticker)

        return sticker
    }

    fun applyFilterInfo(info: BackgroundMusicInfo) {
        // needStart is true when no processor exists yet or the music path differs. Switching
        // tracks restarts from 0, while a volume-only change keeps playing.
        val needStart = if (viewModel?.mediaProcessor != null) {
            !(viewModel?.mediaProcessor?.getMusicPath() ?: "").equals(info.musicFilePath)
        } else {
            true
        }
        // A new FilterChainConfig is built on every call and replaces the previous one in the view
        // model and on the player.
        val mediaProcessor = FilterChainConfig(AppUtils.getContext())
        // A turned-off toggle sends volume 0 instead of the stored value. Original sound goes to
        // setVideoVolume and the music to setBackgroundMusicVolume.
        val backgroundVolume = if (info.openOrignMusic) info.bgVolume else 0f
        val musicVolume = if (info.openBackgroundMusic) info.musicVolum else 0f
        mediaProcessor.configure(info.musicFilePath,
                                 backgroundVolume,
                                 musicVolume)
        mediaProcessor.setMusicPath(info.musicFilePath)
        viewModel?.mediaProcessor = mediaProcessor
        val videoView = requireView().findViewById<BaseVideoView>(R.id.videoView)
        videoView.setVFilters(mediaProcessor)
        videoView.setVideoVolume(backgroundVolume)
        videoView.setBackgroundMusicVolume(musicVolume)
        if (needStart) {
            videoView.seekTo(0)
            videoView.start()
        }
    }

    /**
     * Finds the first sticker view whose effect mode matches the event and copies the event's
     * start, end and duration into its config and view, then stops. Children that are not sticker
     * views, and other modes, are skipped.
     */
    @BusEvent
    fun onStickerChanged(info: OnElbeDexStickerChangeEvent) {
        val advanceEditView = requireView().findViewById<AdvancedEditFrame>(R.id.frame)
        for (i in 0 until advanceEditView.childCount) {
            val view = advanceEditView.getChildAt(i)
            if (view !is MultiPointControlView) {
                continue
            }
            val effectConfig = view.elbeDexSticker
            if (effectConfig?.mode != info.info.mode) {
                continue
            }
            effectConfig.startTime = info.info.startTime
            effectConfig.endTime = info.info.endTime
            effectConfig.duration = info.info.duration

            view?.setStartTime(info.info.startTime)
            view?.setEndTime(info.info.endTime)
            break
        }
    }

    companion object {
        /**
         * Argument key for the video path read in onCreate.
         */
        private const val KEY_VIDEO_PATH = "video_path"
    }
}
