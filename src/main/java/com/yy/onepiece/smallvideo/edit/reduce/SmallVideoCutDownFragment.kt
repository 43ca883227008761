/*
 * Lets the user choose a start and end range within a video: a player shows the clip above a strip
 * of snapshot frames that carries a draggable range. The shared view model holds the path, range
 * percents, positions and play state. The range view writes percents into it, and each new start
 * position seeks the player. A coroutine polls the player every 60 ms to mirror its state and
 * position, send playback back to the start once it passes the end position, and move the strip's
 * marker. On player message 3, playback restarts from zero and decoded snapshot frames are loaded
 * into the strip.
 */
package com.yy.onepiece.smallvideo.edit.reduce

import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.zalsaza.api.common.BaseVideoView
import com.zalsaza.player.widget.MediaPlayerListener
import com.yy.common.mLog.LogHelper
import com.yy.common.ui.widget.SimpleTitleBar
import com.yy.common.util.AppUtils
import com.yy.common.util.CommonFileUtils
import com.yy.common.util.ScreenUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.mvvm.BaseMvvmFragment
import com.yy.onepiece.smallvideo.bean.PlayStatus
import com.yy.onepiece.smallvideo.edit.event.OnSelectRangeChange
import com.yy.onepiece.smallvideo.edit.widget.SelectRangeView
import io.reactivex.functions.Consumer
import java.io.File
import kotlinx.android.synthetic.main.fragment_reduce_small_video.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.sdk19.coroutines.onClick

@Deprecated(message = "抖音裁剪视频交互方案")
class SmallVideoCutDownFragment : BaseMvvmFragment<SmallVideoReduceViewModel>() {

    /**
     * Handle of the polling coroutine from listenToVideoStatus; onDestroyView and onDestroy both
     * cancel it, and a second cancel does nothing.
     */
    private var videoStatusJob: Job? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_reduce_small_video
    }

    /**
     * Hands the view model the "video_path" argument, or an empty string when the arguments or the
     * key are missing.
     */
    override fun getBindingVariable(): Pair<Int, SmallVideoReduceViewModel>? {
        val vm = ViewModelProviders.of(this).get(SmallVideoReduceViewModel::class.java)
        vm.setVideoPath(arguments?.getString("video_path", "") ?: "")
        return Pair(11, vm)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleBar.setBackgroundColor(0)
        titleBar.setLeftBtn(R.drawable.ic_back_white)

        // FileListConsumer posts these lists; each one fills the strip and resizes the selectable
        // range.
        viewModel?.snapshotPaths?.observe(this, Observer<ArrayList<String>> {
            selectRangeView.setImageList(it)
            updateSelectRange(it)
        })
        setupVideoPlayer()
        listenToVideoStatus()
        observeSeekRequests()

        selectRangeView.setOnSelectRangeChange(object : OnSelectRangeChange {
            override fun onSelectRangeChange(startPercent: Float, endPercent: Float) {
                viewModel?.setStartPercent(startPercent)
                viewModel?.setEndPercent(endPercent)
            }
        })
    }

    /**
     * Seeks the player whenever the view model publishes a new start position.
     */
    fun observeSeekRequests() {
        viewModel?.startPosition?.observe(this, Observer {
            baseVideo.seekTo(it)
        })
    }

    fun setupVideoPlayer() {
        baseVideo.setMediaPlayerListener(object : MediaPlayerListener {
            override fun notify(msg: Message) {
                baseVideo ?: return
                // Messages other than 4 and 3 are ignored.
                when (msg.what) {
                    4 -> seekAndResume()
                    3 -> replayFromStart()
                }
            }
        })
        baseVideo.setVideoPath(viewModel?.mFilePath)
        viewModel?.videoHeight?.observe(this, Observer {
            val screenWidth: Int = ScreenUtils.getScreenWidth(AppUtils.getContext())
            // Keeps the aspect ratio at screen width: a 720x1280 video on a 1080-pixel screen gets
            // 1280*1080/720 = 1920. Only a height change triggers this, and the width is whatever
            // videoWidth holds at that moment.
            val heightScal: Int = (viewModel?.videoHeight?.value ?: 0) * screenWidth / (viewModel?.videoWidth?.value ?: 0)
            baseVideo.layoutParams.height = heightScal
            baseVideo.updateVideoLayout(1, screenWidth, heightScal)
        })
        baseVideo.onClick { togglePlayPause() }
    }

    /**
     * Reads the playing state before seeking to the start position (0 if unset), and calls start
     * only if it was playing and start is true.
     */
    private fun seekAndResume(start: Boolean = true) {
        val isResume = baseVideo.isPlaying()
        baseVideo.seekTo(viewModel?.startPosition?.value ?: 0)
        if (isResume && start) baseVideo?.start()
    }

    /**
     * Stores the duration used by the poll loop's percent math, then decodes snapshots into the
     * output path, if any, with the subscription bound to the fragment lifecycle.
     */
    private fun replayFromStart() {
        baseVideo?.seekTo(0)
        baseVideo?.start()
        viewModel?.videoDuration = baseVideo?.getDuration() ?: 0
        viewModel?.getOutputPath()?.let { path ->
            viewModel?.decodeVideoSnapshot(path)?.`as`(bindToLifecycle())
                ?.subscribe(FileListConsumer<Any?>(path, this))
        }
    }

    /**
     * Expects the decoder result to be a directory path string, and the cast fails for any other
     * type. Results naming a different directory than the constructor's are ignored.
     */
    private class FileListConsumer<T>(private var path:String, private val fragment:SmallVideoCutDownFragment) :Consumer<T> {

        override fun accept(result: T) {
            loadVideoFiles(result as String)
        }

        private fun loadVideoFiles(path: String) {
            if (path == this.path) {
                val frameDir = File(path)
                val list = ArrayList<String>()
                // Files are listed before the no-media marker is created, and the contains check
                // keeps the marker out of later listings.
                frameDir.listFiles().forEach { file ->
                    var apsolutePath = file.absolutePath
                    if (!apsolutePath.contains(".nomedia"))
                    list.add(file.absolutePath)
                }
                CommonFileUtils.createNoMedia(this.path)
                fragment.viewModel?.snapshotPaths?.value = list
            }
        }

    }

    /**
     * Uses 100/9 percent per snapshot in integer math, capped at 100: 6 snapshots give 66, and 12
     * give 133, capped to 100. Past 9 snapshots the range end covers 9 of them, e.g. 9/12*100 =
     * 75.
     */
    private fun updateSelectRange(it: ArrayList<String>) {
        var maxWidth = it.size * 100 / 9

        selectRangeView.setMaxWidthPercent(if (maxWidth > 100) 100 else maxWidth)
        if (it.size > 9) {
            //超过最大拍图值，图片缩放逻辑
            viewModel?.setEndPercent((9 / it.size.toFloat()) * 100)
        }
    }

    private fun togglePlayPause() {
        var isPlaying = baseVideo?.isPlaying() ?: false
        when (isPlaying) {
            true -> {
                baseVideo.pause()
                ivPlay.visibility = View.VISIBLE
            }
            false -> {
                baseVideo?.start()
                ivPlay.visibility = View.GONE
            }
        }
    }

    private fun listenToVideoStatus() {
        // Polls every 60 ms on the main thread because it updates views and LiveData values. It
        // runs until onDestroyView cancels the job.
        videoStatusJob = GlobalScope.launch(Dispatchers.Main) {
            while (true) {
                delay(60L)
                //两种状态不一致
                val currentState = viewModel?.playStatus?.value
                // Sets playStatus only when it disagrees with the player, so the LiveData is not
                // rewritten on every tick.
                when {
                    //修改为播放中
                    currentState != PlayStatus.PLAY_STATUS_PLAYING &&
                            baseVideo.isPlaying() ->
                        viewModel?.playStatus?.value = PlayStatus.PLAY_STATUS_PLAYING
                    //修改为暂停
                    viewModel?.playStatus?.value == PlayStatus.PLAY_STATUS_PLAYING &&
                            !baseVideo.isPlaying() ->
                        viewModel?.playStatus?.value = PlayStatus.PLAY_STATUS_PAUSE
                }
                //当前位置
                val previsePosition = viewModel?.currentPosition?.value
                val curPosition = baseVideo?.getCurrentVideoPostion()
                // Position work runs only when the player's position changed since the last tick.
                if (curPosition != previsePosition) {
                    viewModel?.currentPosition?.value = baseVideo?.getCurrentVideoPostion()
                    LogHelper.logVerbose("SmallVideoCutDownFragment", "curren:${viewModel?.currentPosition?.value} start:${viewModel?.startPosition?.value} percent:${(viewModel?.currentPosition?.value ?: 0) - (viewModel?.startPosition?.value ?: 0)}")
                    // Past the end position, seekAndResume(false) seeks to the start position
                    // without calling start.
                    if ((viewModel?.currentPosition?.value ?: 0) > (viewModel?.endPosition?.value ?: 0)) {
                        seekAndResume(false)
                    }
                    //更新指针
                    if (viewModel?.playStatus?.value == PlayStatus.PLAY_STATUS_PLAYING) {
                        // Elapsed time past the start over the full duration: current 5000, start
                        // 2000 and duration 10000 give 0.3.
                        val percent = ((viewModel?.currentPosition?.value ?: 0)
                                - (viewModel?.startPosition?.value ?: 0)) * 1.0f / (viewModel?.videoDuration ?: 0)
                        selectRangeView.setSeekPosition(percent)
                    }
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        videoStatusJob?.cancel()
    }

    override fun onDestroyView() {
        // Cancelled before super so the loop cannot resume against views being torn down.
        videoStatusJob?.cancel()
        super.onDestroyView()
    }

    companion object
}
