/*
 * Plays a product video as a pager page, showing its thumbnail until the player has drawn a frame.
 * setUserVisibleHint, onResume and onPause all funnel into updatePlayback. It starts the player
 * only when this page is visible, isResume holds and the parent fragment is resumed and visible;
 * otherwise it stops the player. The player callback keeps the play icon, thumbnail and loading
 * spinner in step with the player. It also restarts the video when it ends, so the video loops.
 * Tapping the player pauses, resumes or starts it.
 */
package com.yy.onepiece.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.uber.autodispose.FlowableSubscribeProxy
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.vod.DefaultPlayerCallback
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Predicate
import kotlinx.android.synthetic.main.item_product_slide_pager_video.*
import java.util.concurrent.TimeUnit

class ProductSlideVideoFragment : BaseFragment() {

    companion object {

        fun createInstance(videoUrl: String, thumbUrl: String): ProductSlideVideoFragment {

            val fragment = ProductSlideVideoFragment()

            val args = Bundle()
            args.putString("extra_video_url", videoUrl)
            args.putString("extra_thumb_url", thumbUrl)
            fragment.arguments = args

            return fragment

        }

    }

    private var videoUrl: String = ""
    private var thumbUrl: String = ""

    /**
     * Holds the last value from setUserVisibleHint. It is false until the pager marks this page
     * visible, so nothing plays before that.
     */
    private var userVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            thumbUrl = it.getString("extra_thumb_url")
            videoUrl = it.getString("extra_video_url")
        }

    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.item_product_slide_pager_video, container, false)
    }

    override fun initViews(rootView: View?, savedInstanceState: Bundle?) {
        super.initViews(rootView, savedInstanceState)

        GlideUtils.withView(ivImage)
                .load(thumbUrl)
                .thumbnail(0.1f)
                .into(ivImage)

        vodPlayer.setPlayerCallback(object : DefaultPlayerCallback {

            private var bufferedTime = 0L

            // Once set it stays true, so after the first frame the thumbnail only returns in the
            // short-pause case below.
            private var firstFramePresented = false

            override fun onFirstFramePresented() {
                firstFramePresented = true
            }

            override fun onPlayStateChanged(isPlaying: Boolean, isStopped: Boolean) {
                //播放状态变化,如果播放时长小于150ms或者没有第一帧时显示缩略图
                setPlayIconVisible(isPlaying)
                // The thumbnail shows while no frame has been drawn yet. It also shows when
                // playback is paused, not stopped, within its first 150 ms. For example, a pause
                // at 100 ms shows it, while a pause at 2000 ms or a stop does not.
                setThumbVisible(!firstFramePresented ||
                        (!isPlaying && vodPlayer.playedTime < 150 && !isStopped))
                setLoadingVisible(false)
            }

            override fun onPlayEnd() {
                //播放结束时,隐藏缩略图片，并重新开始播放
                setPlayIconVisible(true)
                setThumbVisible(false)
                vodPlayer.play(videoUrl)
            }

            override fun onPlayBuffering() {
                //播放缓存时显示loading
                setLoadingVisible(true)
            }

            // Any progress report means data is arriving, so it clears the spinner that
            // onPlayBuffering showed.
            override fun onPlayTimeChanged(played: Long, buffered: Long) {
                bufferedTime = buffered
                setLoadingVisible(false)
            }

        })

        vodPlayer.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View?) {
                //控制播放开关
                vodPlayer.apply {
                    if (playing) {
                        pause()
                    } else {
                        // A playedTime above 0 means there is a paused session to resume. At 0
                        // nothing has played yet, so the URL is started from the beginning.
                        if (playedTime > 0) {
                            resume()
                        } else {
                            play(videoUrl)
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })

        // Starting state: the thumbnail and the play icon are shown until updatePlayback starts
        // the video.
        setPlayIconVisible(false)
        setThumbVisible(true)

    }

    private fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            pbLoading.visibility = View.VISIBLE
        } else {
            pbLoading.visibility = View.GONE
        }
    }

    // 播放中隐藏播放图标
    private fun setPlayIconVisible(playing: Boolean) {
        // The argument means "is playing", not "show icon": true hides the icon and false shows
        // it.
        if (playing) {
            ivPlay.visibility = View.GONE
        } else {
            ivPlay.visibility = View.VISIBLE
        }
    }

    private fun setThumbVisible(visible: Boolean) {
        if (visible) {
            ivImage.visibility = View.VISIBLE
        } else {
            ivImage.visibility = View.GONE
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        //设置是否可见
        userVisible = isVisibleToUser
        updatePlayback()
    }

    override fun onPause() {
        super.onPause()
        //页面暂停
        updatePlayback()
    }

    override fun onResume() {
        super.onResume()
        //页面启动
        updatePlayback()
    }


    private fun updatePlayback() {

        if(isEligibleToPlay()) {
            // The 500 ms wait plus the re-check in filter mean that a page visible only briefly,
            // such as one swiped past, never starts playing. The timer emits off the main thread,
            // so observeOn moves the start back to the main thread for the view calls. The
            // subscription is tied to the scope from bindToLifecycle.
            Flowable.timer(500, TimeUnit.MILLISECONDS)
                    .filter(Predicate<Long> { isEligibleToPlay() })
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`<FlowableSubscribeProxy<Long>>(bindToLifecycle())
                    .subscribe {
                        startPlaybackIfReady()
                    }
        }else{
            // Every failed check stops the player, including calls from onPause and from the pager
            // hiding this page.
            releasePlayer()
        }

    }


    private fun isEligibleToPlay(): Boolean {
        //当前fragment状态信息, 和fragment的可见性信息
        return userVisible && isResume && isParentVisible()
    }

    /**
     * With no parent fragment this returns false, so the page plays only inside a parent fragment
     * that is both resumed and visible.
     */
    private fun isParentVisible(): Boolean {
        return parentFragment?.run {
            isResumed && userVisibleHint
        } ?: false
    }

    private fun releasePlayer() {
        vodPlayer?.stop()
    }

    private fun startPlaybackIfReady() {
        // The delayed start can run after the view is gone; the synthetic vodPlayer is then null
        // and nothing happens.
        if (vodPlayer == null) return
        vodPlayer.play(videoUrl)
        // Passing true hides the play icon. The spinner stays on until the first progress report
        // or state change clears it.
        setPlayIconVisible(true)
        setLoadingVisible(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses ?. because the view may already be gone by onDestroy.
        vodPlayer?.stop()
    }

}
