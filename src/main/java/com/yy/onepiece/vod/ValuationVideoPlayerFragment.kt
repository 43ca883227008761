package com.yy.onepiece.vod

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cynelix.core.util.DateFormatter
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.synthetic.main.fragment_valuation_video_player.*

class ValuationVideoPlayerFragment : BaseFragment() {

    private var duration: Long = 0L

    private var wasPlayingBeforePause = false

    private var videoUrl: String = ""
    private var thumbUrl: String = ""
    private var autoPlay: Boolean = true
    private var hasReshoot:Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            thumbUrl = it.getString(EXTRA_THUMB_URL, "")
            videoUrl = it.getString(EXTRA_VIDEO_URL, "")
            duration = it.getLong(EXTRA_DURATION)
            autoPlay = it.getBoolean(EXTRA_IS_AUTO_PLAY, true)
            hasReshoot = it.getBoolean(EXTRA_HAS_VALUATION_RESHOOT, false)
        }
        // Without a thumbnail, fall back to the video url for the preview image
        if (TextUtils.isEmpty(thumbUrl)) {
            thumbUrl = videoUrl
        }
    }

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.fragment_valuation_video_player, container, false)
    }

    override fun initViews(content: View?, savedInstanceState: Bundle?) {
        super.initViews(content, savedInstanceState)
        setupViews()
        if (autoPlay) {
            startPlayback()
        } else {
            updatePlayIcons(false, true)
        }
    }

    private fun startPlayback(showThumb: Boolean = true) {
        vodPlayer.play(videoUrl)
        updatePlayIcons(true, showThumb)
        showLoading(true)
        setControlsVisible(true)
    }

    override fun onPause() {
        super.onPause()
        wasPlayingBeforePause = if (vodPlayer.playing) {
            vodPlayer.pause()
            true
        } else {
            false
        }
    }

    override fun onResume() {
        super.onResume()
        if (wasPlayingBeforePause &&
            !vodPlayer.playing && vodPlayer.playedTime > 0) {
            wasPlayingBeforePause = false
            vodPlayer.resume()
        }
    }

    override fun onDestroyView() {
        vodPlayer?.setPlayerCallback(null)
        super.onDestroyView()
    }

    private fun setControlsVisible(visible: Boolean) {
        ivPlaySmall.visibility = if (visible) View.VISIBLE else View.GONE
        sbProgress.visibility = if (visible) View.VISIBLE else View.GONE
        tvTimeCurrent.visibility = if (visible) View.VISIBLE else View.GONE
        tvTimeTotal.visibility = if (visible) View.GONE else View.VISIBLE
        space.visibility = if (visible) View.GONE else View.VISIBLE
    }

    private fun setupViews() {
        setTotalTime(duration)
        GlideUtils.withView(ivThumb).load(thumbUrl).into(ivThumb)
        vodPlayer.setPlayerCallback(object : DefaultPlayerCallback() {
            private var firstFramePresented = false

            private var bufferedTime = 0L

            override fun onFirstFramePresented() {
                firstFramePresented = true
            }

            override fun onPlayStateChanged(isPlaying: Boolean, isStopped: Boolean) {
                updatePlayIcons(
                    isPlaying, !firstFramePresented ||
                            !isPlaying &&
                            vodPlayer.playedTime < 150 &&
                            !isStopped
                )
                showLoading(false)
            }

            override fun onTotalTime(totalTime: Long) {
                setTotalTime(totalTime)
            }

            override fun onPlayTimeChanged(playedTime: Long, bufferedTime: Long) {
                setPlayedTime(playedTime)
                this.bufferedTime = bufferedTime
                showLoading(false)
            }

            override fun onPlayBuffering() {
                showLoading(true)
            }
        })

        val clickListener = { _: View ->
            if (vodPlayer?.playing == true) {
                vodPlayer.pause()
            } else if (vodPlayer.playedTime > 0) {
                vodPlayer.resume()
            } else {
                startPlayback()
            }
        }
        ivPlaySmall.setOnClickListener(clickListener)
        vodPlayer.setOnClickListener(clickListener)
        ivThumb.setOnClickListener(clickListener)
        iv_back.setOnClickListener {
            if(!onBackPressed()){
                activity?.finish()
            }
        }
        sbProgress.isEnabled = false

        tv_re_shoot.visibility = if (hasReshoot) View.VISIBLE else View.GONE
        tv_re_shoot.setOnClickListener {
            activity?.finish()
            NavigationUtils.openValuationCollectVideo(context)
        }
    }

    private fun updatePlayIcons(
        isPlaying: Boolean,
        showThumb: Boolean
    ) {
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

    private fun showLoading(show: Boolean) {
        if (show) {
            pbLoading.visibility = View.VISIBLE
        } else {
            pbLoading.visibility = View.GONE
        }
    }

    private fun setTotalTime(totalTime: Long) {
        sbProgress.max = totalTime.toInt()
        tvTimeTotal.text = DateFormatter.getDateFormat("").format(totalTime)
    }

    private fun setPlayedTime(playedTime: Long) {
        sbProgress.progress = playedTime.toInt()
        tvTimeCurrent.text = DateFormatter.getDateFormat("").format(playedTime)
    }

    companion object {
        const val EXTRA_THUMB_URL = "extra_thumb_url"
        const val EXTRA_VIDEO_URL = "extra_video_url"
        const val EXTRA_DURATION = "extra_duration"
        const val EXTRA_IS_AUTO_PLAY = "extra_is_autoplay"
        const val EXTRA_HAS_VALUATION_RESHOOT = "extra_has_valuation_reshoot"
    }
}
