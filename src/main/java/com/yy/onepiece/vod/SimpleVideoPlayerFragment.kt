package com.yy.onepiece.vod

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import com.cynelix.core.util.DateFormatter
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.glide.GlideUtils
import kotlinx.android.synthetic.main.fragment_simple_video_player.*

class SimpleVideoPlayerFragment : BaseFragment() {
    private var videoUrl = ""
    private var thumbUrl = ""
    private var duration: Long = 0

    private var resumeAfterPause: Boolean = false
    private var autoPlay = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            thumbUrl = it.getString(SimpleVideoPlayerActivity.EXTRA_THUMB_URL)
            videoUrl = it.getString(SimpleVideoPlayerActivity.EXTRA_VIDEO_URL)
            duration = it.getLong(SimpleVideoPlayerActivity.EXTRA_DURATION)
            autoPlay = it.getBoolean(SimpleVideoPlayerActivity.EXTRA_IS_AUTOPLAY, true)
        }
        if (TextUtils.isEmpty(thumbUrl)) {
            thumbUrl = videoUrl
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_simple_video_player, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        setupViews()
        if (autoPlay) {
            startPlayback()
        } else {
            updatePlayControls(isPlaying = false, showThumb = true)
        }
    }

    override fun onPause() {
        super.onPause()
        if (vodPlayer.playing) {
            vodPlayer.pause()
            resumeAfterPause = true
        } else {
            resumeAfterPause = false
        }
    }

    override fun onResume() {
        super.onResume()
        if (resumeAfterPause && !vodPlayer.playing && vodPlayer.playedTime > 0) {
            resumeAfterPause = false
            vodPlayer.resume()
        }
    }

    override fun onDestroyView() {
        vodPlayer?.apply {
            setPlayerCallback(null)
            release()
        }
        super.onDestroyView()
    }

    private fun startPlayback(showThumb: Boolean = true) {
        vodPlayer.play(videoUrl)
        updatePlayControls(true, showThumb)
        setLoadingVisible(true)
    }

    private fun setupViews() {
        setTotalTime(duration)
        GlideUtils.withView(ivThumb)
            .load(thumbUrl)
            .into(ivThumb)
        vodPlayer.setPlayerCallback(object : DefaultPlayerCallback() {
            private var bufferedTime = 0L
            private var firstFrameShown = false

            override fun onFirstFramePresented() {
                firstFrameShown = true
            }

            override fun onPlayStateChanged(isPlaying: Boolean, isStopped: Boolean) {
                // Keep the thumbnail until the first frame, or while stopped near the very start
                updatePlayControls(isPlaying, !firstFrameShown  || (!isPlaying && vodPlayer.playedTime < 150 && !isStopped))
                setLoadingVisible(false)
            }

            override fun onTotalTime(total: Long) {
                setTotalTime(total)
            }

            override fun onPlayTimeChanged(played: Long, buffered: Long) {
                setCurrentTime(played)
                bufferedTime = buffered
                setLoadingVisible(false)
            }

            override fun onPlayBuffering() {
                setLoadingVisible(true)
            }
        })

        val onPlayClickListener = View.OnClickListener {
            if (vodPlayer.playing) {
                vodPlayer.pause()
            } else if (vodPlayer.playedTime > 0) {
                vodPlayer.resume()
            } else {
                startPlayback()
            }
        }
        ivPlaySmall.setOnClickListener(onPlayClickListener)
        vodPlayer.setOnClickListener(onPlayClickListener)
        ivThumb.setOnClickListener(onPlayClickListener)

        ivClose.setOnClickListener {
            if (!onBackPressed()) {
                this@SimpleVideoPlayerFragment.activity?.finish()
            }
        }
        sbProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.apply {
                    vodPlayer?.seekTo(progress.toLong())
                }
            }
        })
    }

    private fun updatePlayControls(isPlaying: Boolean, showThumb: Boolean) {
        if (isPlaying) {
            ivPlay.visibility = View.GONE
            ivPlaySmall.setImageResource(R.drawable.ic_simple_video_player_control_pause)
        } else {
            ivPlay.visibility = View.VISIBLE
            ivPlaySmall.setImageResource(R.drawable.ic_simple_video_player_control_play)
        }
        if (showThumb) {
            ivThumb.visibility = View.VISIBLE
        } else {
            ivThumb.visibility = View.GONE
        }
    }

    private fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            pbLoading.visibility = View.VISIBLE
        } else {
            pbLoading.visibility = View.GONE
        }
    }

    private fun setTotalTime(time: Long) {
        sbProgress.max = time.toInt()
        tvTimeTotal.text = DateFormatter.getDateFormat("").format(time)
    }

    private fun setCurrentTime(time: Long) {
        sbProgress.progress = time.toInt()
        tvTimeCurrent.text = DateFormatter.getDateFormat("").format(time)
    }

    companion object
}
