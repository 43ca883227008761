/*
 * Lets the user trim a small video. The player previews the file, and a horizontal strip of
 * decoded thumbnails with a range window picks the start and end; the chosen slice is then
 * transcoded and either exported or handed to the editor. When the player reports it is ready,
 * loadMediaFiles decodes snapshots, and DirectoryScanConsumer posts their paths to the view model,
 * whose observer builds the strip and sets the first range. The range window writes percentages
 * back to the view model, and its start and end positions drive the selected-time label and seeks.
 * A polling loop on the main thread copies player state and position into the view model until
 * onDestroyView cancels it.
 */
package com.yy.onepiece.smallvideo.edit.reduce

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.cynelix.core.smallvideo.SmallVideoPaths
import com.cynelix.core.smallvideo.SmallVideoCore
import com.cynelix.core.smallvideo.SmallVideoUtils
import com.zalsaza.player.widget.MediaPlayerListener
import com.yy.common.rx.RxBus
import com.yy.common.ui.widget.CustomHorizontalScrollView
import com.yy.common.ui.widget.RangeImageSelectedView
import com.yy.common.util.CommonFileUtils
import com.yy.common.util.ScreenUtils
import com.yy.common.util.SizeUtils
import com.yy.common.util.ToastUtil
import com.yy.common.util.Utils
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.R
import com.yy.onepiece.base.mvvm.BaseMvvmFragment
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.smallvideo.bean.PlayStatus
import com.yy.onepiece.smallvideo.edit.event.PublishSmallVideoEvent
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import kotlinx.android.synthetic.main.layout_reduce_small_video.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.sdk19.coroutines.onClick

class SmallVideoReduceFragment : BaseMvvmFragment<SmallVideoReduceViewModel>() {

    companion object {

        /**
         * Thumbnail cell size in pixels. listWidth multiplies this width by the snapshot count, so
         * every percent-to-pixel conversion in the strip depends on it.
         */
        private val thumbWidth = SizeUtils.dpToPx(27f)

        private val thumbHeight = SizeUtils.dpToPx(36f)

        /**
         * Width of the strip area shown beside the player: screen width minus the player width and
         * three margins, computed once when the companion is first used and then reused.
         */
        private val seekbarVisibleWidth =
                ScreenUtils.getScreenWidth(Utils.getContext()) -
                        Utils.getContext().resources.getDimensionPixelSize(R.dimen.dimen_reduce_play_width) -
                        Utils.getContext().resources.getDimensionPixelSize(R.dimen.dimen_reduce_play_left_margin) -
                        Utils.getContext().resources.getDimensionPixelSize(R.dimen.dimen_reduce_scrollview_left_margin) -
                        Utils.getContext().resources.getDimensionPixelSize(R.dimen.dimen_reduce_scrollview_right_margin)

        /**
         * Half of this width is used as blank padding at each end of the thumbnail strip and as
         * the offset of the range window.
         */
        fun getSeekbarWidth(): Int {
            return seekbarVisibleWidth
        }
    }

    /**
     * Thumbnails appear only after the player reports it is ready and the snapshots finish
     * decoding; until then the strip stays empty.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleBar.setBackgroundColor(0)

        titleBar.setLeftBtnWithListener(R.drawable.ic_back_white, View.OnClickListener {
            activity?.finish()

        })

        // The right-hand title action starts trimming the current range.
        titleBar.setRightTextWithListenerAndColor("下一步", View.OnClickListener {
            reduceClick(it)
        }, Color.WHITE)


        viewModel?.snapshotPaths?.observe(this, Observer {
            showThumbnails(it)
        })

        initVideoPlayer()

        listenToVideoStatus()

        observeTimeRanges()

        EventStatisticReporter.reportTypedDuration("1", 0)
    }

    /**
     * Handle to the polling coroutine, kept so that both onDestroyView and onDestroy can cancel
     * it.
     */
    private var listenJob: Job? = null

    /**
     * Converts the selected millisecond range to fractions of the full duration and transcodes
     * that slice, showing percentage progress in a dialog.
     */
    private fun reduceClick(it: View) {

        val startTime = viewModel?.startPosition?.value ?: 0

        val endTime = viewModel?.endPosition?.value ?: 0

        EventStatisticReporter.reportTypedDuration("2", (endTime - startTime).toLong())

        // These are fractions, not percents. A selection of 15,000 to 45,000 ms in a 60,000 ms
        // video gives 0.25 and 0.75, so the length passed on is 0.5.
        val startPercent = (viewModel?.startPosition?.value ?: 0).toFloat() / (viewModel?.videoDuration
                ?: 0)

        val endPercent = (viewModel?.endPosition?.value ?: 0).toFloat() / (viewModel?.videoDuration
                ?: 0)

        val dialog = getDialogManager().showPayingDialog("裁剪中0%")

        // Holds the latest emission. Emissions that parse as integers update the dialog, and
        // whichever string arrives last is passed to exportSelectedVideo as the file path once the
        // stream completes.
        var lastProgress = ""

        SmallVideoCore.instance.transcodeSmallVideo(viewModel?.mFilePath ?: "",
                startPercent,
                (endPercent - startPercent)).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .`as`(bindToLifecycle())
                .subscribe(Consumer { progress ->
                    lastProgress = progress
                    progress.toIntOrNull()?.let { percent ->
                        dialog?.text = "裁剪中$percent%"
                    }
                }, Consumer {
                    // On error the dialog closes and nothing is exported.
                    ToastUtil.showToast("视频处理失败，请稍后重试")
                    getDialogManager().dismissDialog()
                }, Action {
                    getDialogManager().dismissDialog()

                    exportSelectedVideo(lastProgress)
                })


    }

    /**
     * When the "need_edit" argument is explicitly false, it exports a copy and publishes that
     * copy. Otherwise, including when the argument is absent, it opens the editor with the file.
     * Both branches finish the activity.
     */
    private fun exportSelectedVideo(filePath: String) {

        if (arguments?.getBoolean("need_edit", true) == false) {


            getDialogManager().showProgressDialogWithText(context, "视频处理中")

            // Timestamped name in the transcode directory, so repeated exports get distinct files.
            val path = SmallVideoPaths.transcodeDir
                    .toString() + File.separator + "export_" + System.currentTimeMillis() + ".mp4"

            SmallVideoUtils.exportVideo(filePath, path)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(bindToLifecycle())
                    .subscribe(Consumer {
                        getDialogManager().dismissDialog()

                        //发布出去
                        RxBus.getDefault().post(PublishSmallVideoEvent(path))

                        // The published event carries the exported copy's path, not the transcoded
                        // input, and it is posted before the activity finishes.
                        activity?.finish()

                    }, Consumer {
                        ToastUtil.showToast("视频处理失败，请稍后重试")
                        getDialogManager().dismissDialog()
                    })
        } else {
            activity?.let {
                NavigationUtils.openEditSmallVideo(it, filePath)
                it.finish()
            }
        }
    }

    /**
     * Wires up the player. Listener messages drive re-seeking and thumbnail loading, and taps on
     * the video or the control button toggle playback. The path is set last, after the listener is
     * in place.
     */
    private fun initVideoPlayer() {

        baseVideoView.setMediaPlayerListener(MediaPlayerListener { msg ->

            if (baseVideoView == null) {
                // The synthetic view reference can be null once the view is gone, so late player
                // messages are dropped.
                return@MediaPlayerListener
            }

            // Message code 4 returns playback to the selection start; code 3 reads the duration
            // and starts decoding snapshots.
            if (msg.what == 4) {
                restorePlaybackState()
            } else if (msg.what == 3) {
                loadMediaFiles()
            }
        })

        adjustVideoLayout()

        baseVideoView.onClick {
            togglePlayback()
        }
        video_label_edit_player_control.onClick {
            togglePlayback()
        }

        baseVideoView.setVideoPath(viewModel?.mFilePath)

    }

    private fun adjustVideoLayout() {
        // Posting defers the read until after layout, because measured width and height are 0
        // before the first layout pass.
        rootView?.let {

            it.post {
                baseVideoView.updateVideoLayout(1, rootView.measuredWidth, rootView.measuredHeight)
            }
        }
    }

    private fun showThumbnails(filelist: ArrayList<String>) {
        populateSeekbar(filelist)
    }

    /**
     * Rebuilds the strip from scratch: a blank of half the visible width, one fixed-size thumbnail
     * per path, then another half-width blank. The blanks let scroll offsets from 0 to listWidth
     * cover the whole thumbnail run, which the scroll-to-time mapping relies on.
     */
    @Synchronized
    fun populateSeekbar(filelist: ArrayList<String>?) {
        seekbarList.removeAllViews()

        val view = View(context)
        val padding = ViewGroup.LayoutParams(getSeekbarWidth() / 2, ViewGroup.LayoutParams.MATCH_PARENT)
        view.layoutParams = padding
        seekbarList.addView(view)

        filelist?.let {
            for (file in it) {
                val thumbnail = ImageView(context)
                val layoutParams = ViewGroup.LayoutParams(thumbWidth, thumbHeight)
                thumbnail.layoutParams = layoutParams
                thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
                GlideUtils.getGlideRequests(thumbnail.context).load(file).centerCrop().into(thumbnail)
                val layoutParams1 = LinearLayout.LayoutParams(thumbWidth, thumbHeight)
                layoutParams1.gravity = Gravity.CENTER_VERTICAL
                seekbarList.addView(thumbnail, layoutParams1)
            }
        }

        val view2 = View(context)
        val padding2 = ViewGroup.LayoutParams(getSeekbarWidth() / 2, ViewGroup.LayoutParams.MATCH_PARENT)
        view2.layoutParams = padding2
        seekbarList.addView(view2)

        // Runs after layout, so seekbarList.width is already measured when it is passed to the
        // range view.
        seekbarList.post {
            val start = 0f
            // Ranges are percentages of the thumbnail run. Videos over 30 s start with a 30 s
            // window, which is also the maximum: for 60,000 ms, 3,000,000 / 60,000 = 50. Shorter
            // clips start with and cap at the whole clip (100). Both branches set a 5 s minimum,
            // for example 500,000 / 20,000 = 25 for a 20 s clip.
            if ((viewModel?.videoDuration ?: 0) > 30 * 1000) {
                val len = (3 * 1000 * 1000f) / viewModel!!.videoDuration.toFloat()
                val maxLen = (3 * 1000 * 1000f) / viewModel!!.videoDuration.toFloat()
                val minLen = (500 * 1000f) / viewModel!!.videoDuration.toFloat()
                setRangeSelection(start, len, maxLen, minLen)
            } else {
                val len = 1f
                val maxLen = 1f
                val minLen = (500 * 1000f) / viewModel!!.videoDuration.toFloat()
                setRangeSelection(start, len * 100, maxLen * 100, minLen)
            }
            seekbarContainer.visibility = View.VISIBLE

            // Playback restarts from the beginning once the strip is ready.
            baseVideoView?.seekTo(0)

            baseVideoView?.start()
        }
        bindScrollListener()
    }

    /**
     * Maps the scroll offset to time as scrollX / listWidth × duration. For example, scrollX 405
     * on an 810 px run of a 60,000 ms video seeks to 30,000 ms.
     */
    private fun bindScrollListener() {
        scrollView.setOnScrollListener(object : CustomHorizontalScrollView.OnScrollListener {
            override fun onScrollChanged(scrollX: Int, scrollY: Int, oldX: Int, oldY: Int, isRealTouch: Boolean) {
                // Only touch-driven scrolls seek. The listWidth > 0 check stops the division
                // before thumbnails exist.
                if (isRealTouch) {
                    val listWidth = listWidth()
                    if (listWidth > 0 && scrollX != oldX) {
                        baseVideoView.seekTo(((1f * scrollView.scrollX / listWidth) * (viewModel?.videoDuration
                                ?: 0)).toInt())
                    }
                }
            }

            override fun onScrollStop() {
                // When a drag ends while the video is paused, one more seek lands on the final
                // offset.
                if (viewModel?.playStatus?.value == PlayStatus.PLAY_STATUS_PAUSE) {
                    LogHelper.info("SmallVideoReduceFragment", "onScrollStop ${scrollView.scrollX} ${listWidth()}")
                    baseVideoView.seekTo(((1f * scrollView.scrollX / listWidth()) * (viewModel?.videoDuration
                            ?: 0)).toInt())
                }
            }
        })
    }

    /**
     * Pixel length of the thumbnail run; it is 0 until snapshot paths are set.
     */
    private fun listWidth(): Int {
        return thumbWidth * (viewModel?.snapshotPaths?.value?.size ?: 0)
    }

    private fun loadMediaFiles() {
        // The duration is stored before decoding starts, because every later range and scroll
        // conversion divides by it.
        viewModel?.videoDuration = baseVideoView?.duration ?: 0

        // Each directory the decoder emits goes to DirectoryScanConsumer, which ignores any path
        // other than this output path.
        viewModel?.getOutputPath()?.let { path ->
            viewModel?.decodeVideoSnapshot(path)?.`as`(bindToLifecycle())
                    ?.subscribe(DirectoryScanConsumer(path, this@SmallVideoReduceFragment))
        }
    }

    /**
     * Jumps to the selection start, and resumes only if the video was playing before the seek and
     * playIfPlaying is true. The polling loop passes false, so running past the end only seeks.
     */
    private fun restorePlaybackState(playIfPlaying: Boolean = true) {
        val wasPlaying = baseVideoView.isPlaying
        baseVideoView.seekTo(viewModel?.startPosition?.value ?: 0)
        if (wasPlaying && playIfPlaying) {
            baseVideoView?.start()
        }
    }

    /**
     * After this toggle, the polling loop updates the play status and the control icon.
     */
    private fun togglePlayback() {
        if (baseVideoView != null && baseVideoView.isPlaying) {
            baseVideoView.pause()
        } else {
            baseVideoView?.start()
        }
    }

    /**
     * Positions the range window. start, len, maxLen and minLen are percentages; pixels are
     * percent × listWidth / 100, with the window start shifted right by the leading half-width
     * blank. For example, listWidth 810, visible width 600, start 0 and len 50 give a window start
     * of 300 and a length of 405. A negative len changes nothing.
     */
    fun setRangeSelection(start: Float, len: Float, maxLen: Float, minLen: Float) {
        if (len < 0) {
            return
        }
        // Setting these percentages makes the view model's start and end positions, and their
        // observers, update the label and seek.
        viewModel?.setStartPercent(start)
        viewModel?.setEndPercent(start + len)

        selectView.setHorizontalScrollView(scrollView)

        selectView.setSeekWidth(seekbarList.width)

        selectView.setSeekbarVisiblewidth(getSeekbarWidth())

        selectView.setLeftBlankWidth(getSeekbarWidth() / 2)

        selectView.setRightBlankWidth(getSeekbarWidth() / 2)

        selectView.setImageListLen(listWidth())

        selectView.setWindowStart((start * listWidth() / 100 + getSeekbarWidth() / 2).toInt())

        selectView.setWindowLen((len * listWidth() / 100).toInt())

        selectView.setMinWindowLen((minLen * listWidth() / 100).toInt())

        selectView.setMaxWindowLen((maxLen * listWidth() / 100).toInt())

        selectView.visibility = View.VISIBLE

        selectView.requestLayout()

        selectView.invalidate()

        selectView.setOnRangeChangedListener(object : RangeImageSelectedView.OnRangeChangedListener {
            override fun onRangeChanging(direction: Int, pos: Int) {
                LogHelper.info("SmallVideoReduceFragment", "onRangeChanging direction:$direction position:$pos")
            }

            // Reverses the mapping from setRangeSelection. With a window start of 462 and a length
            // of 162 in the example above, start = (462 − 300) × 100 / 810 = 20 and end = 20 + 20
            // = 40.
            override fun onRangeChangeFinished() {
                val morePercentStart = ((selectView.windowStart - getSeekbarWidth() / 2) * 100f / listWidth())
                val morePercentEnd = ((selectView.windowLen * 100f / listWidth()) + morePercentStart)
                viewModel?.setStartPercent(morePercentStart)
                viewModel?.setEndPercent(morePercentEnd)
            }
        })
    }

    private fun listenToVideoStatus() {
        // This loop runs on the main thread every 60 ms. It mirrors the player's state into the
        // view model and stops only when onDestroyView cancels it.
        listenJob = GlobalScope.launch(Dispatchers.Main) {

            delay(60)

            while (true) {

                // The status is written only when it disagrees with the player, so the icon
                // changes once per transition rather than on every tick.
                if (viewModel?.playStatus?.value != PlayStatus.PLAY_STATUS_PLAYING && baseVideoView.isPlaying) {
                    viewModel?.playStatus?.setValue(PlayStatus.PLAY_STATUS_PLAYING)
                    video_label_edit_player_control.setImageResource(R.drawable.video_label_edit_stop_btn_selector)
                } else if (viewModel?.playStatus?.value == PlayStatus.PLAY_STATUS_PLAYING && !baseVideoView.isPlaying) {
                    viewModel?.playStatus?.setValue(PlayStatus.PLAY_STATUS_PAUSE)
                    video_label_edit_player_control.setImageResource(R.drawable.video_label_edit_start_btn_selector)
                }

                // Setting currentPosition triggers onSeekPositionChanged, which scrolls the strip
                // to follow playback.
                if (viewModel?.currentPosition?.value != baseVideoView?.currentVideoPostion) {
                    viewModel?.currentPosition?.setValue(baseVideoView?.currentVideoPostion)

                    // The end check runs only on ticks where the position changed, using 0 for any
                    // unset value.
                    val currentPosition = viewModel?.currentPosition?.value ?: 0
                    val mStartTime = viewModel?.startPosition?.value ?: 0
                    val mEndTime = viewModel?.endPosition?.value ?: 0

                    LogHelper.info("SmallVideoReduceFragment", "curren:${viewModel?.currentPosition?.value} start:${viewModel?.startPosition?.value} percent:${currentPosition - mStartTime}")

                    // past the selected end: jump back to the selected start
                    if (currentPosition > mEndTime) {
                        restorePlaybackState(false)
                    }

                    if (viewModel?.playStatus?.value == PlayStatus.PLAY_STATUS_PLAYING) {
                        val position = viewModel?.currentPosition?.value ?: 0
                        val startTime = viewModel?.startPosition?.value ?: 0
                        val duration = viewModel?.videoDuration
                    }
                }

                delay(60)

            }
        }
    }

    override fun getBindingVariable(): Pair<Int, SmallVideoReduceViewModel>? {
        // The view model is scoped to this fragment and receives the "video_path" argument, or an
        // empty path when the argument is missing.
        return 11 to ViewModelProviders.of(this).get(SmallVideoReduceViewModel::class.java).apply {
            setVideoPath(arguments?.getString("video_path", "") ?: "")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_reduce_small_video
    }

    /**
     * Start and end changes refresh the selected-seconds label with integer division, so 12,700 ms
     * shows 12. They also seek the player to the boundary that changed, so its frame is shown.
     */
    fun observeTimeRanges() {
        viewModel?.startPosition?.observe(this, Observer {
            val endTime: Int = viewModel?.endPosition?.value ?: 0
            tvSelectedTime.text = "已选取${(endTime - it) / 1000}秒"
            baseVideoView.seekTo(it)
        })

        viewModel?.endPosition?.observe(this, Observer {
            val startTime: Int = viewModel?.startPosition?.value ?: 0
            tvSelectedTime.text = "已选取${(it - startTime) / 1000}秒"
            baseVideoView.seekTo(it)
        })

        // While paused, position updates do not move the strip, so the user's own scroll stays in
        // place.
        viewModel?.currentPosition?.observe(this, Observer {

            if (viewModel?.playStatus?.value == PlayStatus.PLAY_STATUS_PAUSE) {
                return@Observer
            }

            onSeekPositionChanged(it)

        })
    }

    override fun onDestroyView() {
        // The loop is cancelled before playback stops so it stops reading the player. Detaching
        // the listener keeps player messages from reaching a view that is gone.
        listenJob?.cancel()
        baseVideoView?.setMediaPlayerListener(null)
        baseVideoView?.stopPlayback()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling a job that is already cancelled has no effect, so this second cancel is
        // harmless.
        listenJob?.cancel()
    }

    /**
     * Scrolls the strip to follow playback. Progress is position / duration, so 30,000 of 60,000
     * ms on an 810 px run scrolls to 405. A duration of 0 skips the scroll.
     */
    private fun onSeekPositionChanged(currentPosition: Int?) {
        val currentPositionNotNull = currentPosition ?: 0
        val totalDurationNotNull = viewModel?.videoDuration ?: 0
        if (totalDurationNotNull > 0) {
            val viewProgress = currentPositionNotNull * 1f / totalDurationNotNull
            if (viewProgress != scrollView?.let { 1f * it.scrollX / listWidth() }) {
                scrollToPosition((viewProgress * listWidth()).toInt())
            }
        }
    }

    private fun scrollToPosition(scrollX: Int) {
        // Skips scrollTo when the strip is already at the target offset.
        if (scrollView.scrollX != scrollX) {
            scrollView.scrollTo(scrollX, scrollView.scrollY)
        }
    }

    //在生命周期OnPause里更新播放状态，进而更新UI
    override fun onPause() {
        super.onPause()
        if (baseVideoView != null && baseVideoView.isPlaying) {
            baseVideoView.pause()
        }
    }

    /**
     * Receives directories from the snapshot decoder and, for the expected one, publishes the
     * image paths to the view model.
     */
    private class DirectoryScanConsumer(private val path: String,
                                        private val fragment: SmallVideoReduceFragment?) : Consumer<String> {

        override fun accept(dirpath: String) {

            scanDirectory(dirpath)
        }

        private fun scanDirectory(dirpath: String?) {
            if (dirpath == path) {
                val imagefile = File(dirpath)
                val imagepaths = ArrayList<String>()
                for (image in imagefile.listFiles()) {
                    // Any path containing ".nomedia" is skipped, so the marker file never shows up
                    // as a thumbnail.
                    if (!image.absolutePath.contains(".nomedia")) {
                        imagepaths.add(image.absolutePath)
                    }
                }
                // The marker is created after listing, and it keeps the snapshot directory out of
                // the platform's media scan.
                CommonFileUtils.createNoMediaFile(path)

                // Setting this value fires the observer registered in onViewCreated, which
                // rebuilds the strip.
                fragment?.viewModel?.snapshotPaths?.value = imagepaths
            }
        }
    }

}
