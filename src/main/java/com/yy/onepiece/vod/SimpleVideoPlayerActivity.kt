/*
 * Hosts the video player screen. start() packs the video URL, thumbnail, duration and flags into
 * an Intent and opens this activity with a slide animation. onCreate then hands those same extras
 * to the player fragment it places in the content container, and the valuation flag picks which
 * fragment type is shown.
 */
package com.yy.onepiece.vod

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.utils.NavigationUtils

/**
 * 简单视频播放器
 */
class SimpleVideoPlayerActivity : BaseActivity() {

    companion object {
        const val EXTRA_VIDEO_URL = "extra_video_url"
        const val EXTRA_THUMB_URL = "extra_thumb_url"
        const val EXTRA_DURATION = "extra_duration"
        const val EXTRA_IS_AUTOPLAY = "extra_is_autoplay"
        const val EXTRA_HAS_VALUATION_RESHOOT = "extra_has_valuation_reshoot"
        const val EXTRA_IS_VALUATION = "extra_is_valuation"

        /**
         * autoPlay defaults to true and both valuation flags default to false, so a caller that
         * passes only URL, thumbnail and duration gets the plain auto-playing player.
         */
        fun start(
            context: Context, videoUrl: String, thumbUrl: String, duration: Long,
            autoPlay: Boolean = true, isValuation: Boolean = false, hasValuationReshoot: Boolean = false
        ) {
            val intent = Intent(context, SimpleVideoPlayerActivity::class.java)
            intent.putExtra(EXTRA_VIDEO_URL, videoUrl)
            intent.putExtra(EXTRA_THUMB_URL, thumbUrl)
            intent.putExtra(EXTRA_DURATION, duration)
            intent.putExtra(EXTRA_IS_AUTOPLAY, autoPlay)
            intent.putExtra(EXTRA_HAS_VALUATION_RESHOOT, hasValuationReshoot)
            intent.putExtra(EXTRA_IS_VALUATION, isValuation)

            NavigationUtils.startWithSlideAnim(context, intent)
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_simple_content)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ValuationVideoPlayerFragment is chosen only when EXTRA_IS_VALUATION is true, and a
        // missing extra reads as false.
        val fragment= if (intent.getBooleanExtra(EXTRA_IS_VALUATION, false)) ValuationVideoPlayerFragment()
            else SimpleVideoPlayerFragment()
        // The whole extras Bundle is passed on, so the fragment reads the same EXTRA_ keys defined
        // in the companion.
        fragment.arguments =
            intent.extras
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.layout_content, fragment)
            .commitAllowingStateLoss()
    }
}
