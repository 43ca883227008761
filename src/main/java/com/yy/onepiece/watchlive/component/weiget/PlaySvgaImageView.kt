/*
 * Periodically pulses this image view and then plays an SVGA animation in a separate
 * `SVGAImageView`. `startRepeating` posts a runnable that reposts itself and runs one
 * pulse-and-play cycle on each run, and `stopRepeating` removes the pending post. Each cycle
 * scales this view with an animator set, and when the set ends it plays the SVGA. The SVGA is
 * parsed from the URL on first use and its drawable is replayed on later cycles.
 */
package com.yy.onepiece.watchlive.component.weiget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.ui.widget.anim.DefaultAnimatorListener
import com.yy.onepiece.ui.widget.anim.DefaultSVGACallback
import java.net.URL

class PlaySvgaImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ImageView(context, attrs, defStyleAttr) {
    private var delayedRunnable: Runnable? = null
    private val logTag = "PlaySvgaImageView"

    /**
     * The first cycle runs after `delay` and the next ones every `intervals`: with delay 1000 and
     * intervals 5000, cycles run at 1 s, 6 s, 11 s, and so on. Reposting happens before playing,
     * so the schedule continues even when a cycle returns early.
     */
    fun startRepeating(url: String?, svgaView: SVGAImageView?, delay: Long, intervals: Long) {
        delayedRunnable = object : Runnable {
            override fun run() {
                postDelayed(this, intervals)
                playScaleAndSvga(url, svgaView)
            }
        }
        postDelayed(delayedRunnable, delay)
    }

    /**
     * Removes only the pending post of the current runnable; an animation already running is not
     * stopped.
     */
    fun stopRepeating() {
        delayedRunnable?.let {
            removeCallbacks(it)
        }
        delayedRunnable = null
    }

    /**
     * With no target view, a cycle does nothing at all, not even the scale pulse.
     */
    private fun playScaleAndSvga(url: String?, svgaView: SVGAImageView?) {
        if (svgaView == null) return
        // The four keyframes are evenly spaced over 900 ms, so the view peaks at 1.2 at 300 ms, is
        // back to 1.0 at 600 ms and holds until 900 ms. A `repeatCount` of 2 gives 3 runs, 2700 ms
        // in total.
        val scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 1.2f, 1.0f, 1.0f).apply {
            duration = 900
            repeatCount = 2
            interpolator = LinearInterpolator()
        }
        val scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 1.2f, 1.0f, 1.0f).apply {
            duration = 900
            repeatCount = 2
            interpolator = LinearInterpolator()
        }
        AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            // Without a URL the cycle only pulses; the SVGA step is attached only when `url` is
            // non-empty.
            if (!TextUtils.isEmpty(url)) {
                addListener(object : DefaultAnimatorListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (svgaView == null) return
                        // A drawable that was loaded in an earlier cycle is replayed directly. It
                        // is hidden again by the finish callback that was set when it was loaded.
                        if (svgaView.drawable is SVGADrawable) {
                            svgaView.visibility = View.VISIBLE
                            svgaView.startAnimation()
                        } else {
                            // Constructing the `URL` or starting the parse may throw; this is
                            // logged and the cycle ends without showing the SVGA.
                            try {
                                val parser = SVGAParser(svgaView.context)
                                parser.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                                    override fun onError() {
                                        LogHelper.logInfo(logTag, "play svga error!")
                                    }

                                    // Installs the parsed drawable, hides the view when playback
                                    // finishes, and plays it once.
                                    override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                                        if (svgaView == null) return
                                        val drawable = SVGADrawable(svgaVideoEntity)
                                        svgaView.setImageDrawable(drawable)
                                        svgaView.setCallback(object : DefaultSVGACallback() {
                                            override fun onFinished() {
                                                svgaView.visibility = View.GONE
                                            }
                                        })
                                        svgaView.setLoops(1); //每次只播放一次就隐藏
                                        svgaView.visibility = View.VISIBLE
                                        svgaView.startAnimation()
                                    }
                                })
                            } catch (throwable: Throwable) {
                                LogHelper.logError(logTag, "parse svga error!", throwable)
                            }
                        }
                    }
                })
            }
            start()
        }
    }
}
