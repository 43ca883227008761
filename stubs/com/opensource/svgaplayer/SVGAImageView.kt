// Stand-in for SVGAPlayer's SVGAImageView: keeps its animation, loops and frame, reports to its callback; draws nothing.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.ImageView

open class SVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    val TAG = "SVGAImageView"

    var isAnimating = false
        private set

    /** 0 plays forever; n plays n times and then reports onFinished. */
    var loops = 0

    var clearsAfterStop = true

    var callback: SVGACallback? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    private val finish = Runnable {
        isAnimating = false
        if (clearsAfterStop) setImageDrawable(null)
        callback?.onFinished()
    }

    fun setVideoItem(videoItem: SVGAVideoEntity?) {
        setImageDrawable(videoItem?.let { SVGADrawable(it) })
    }

    /** With nothing to draw, a counted play ends at once (posted, as a real run ends later). */
    fun startAnimation() {
        if (drawable !is SVGADrawable) return
        isAnimating = true
        mainHandler.removeCallbacks(finish)
        if (loops > 0) mainHandler.post(finish)
    }

    fun pauseAnimation() {
        mainHandler.removeCallbacks(finish)
        isAnimating = false
        callback?.onPause()
    }

    fun stopAnimation() {
        stopAnimation(clearsAfterStop)
    }

    fun stopAnimation(clear: Boolean) {
        mainHandler.removeCallbacks(finish)
        isAnimating = false
        if (clear) setImageDrawable(null)
    }

    fun stepToFrame(frame: Int, andPlay: Boolean) {
        val svga = drawable as? SVGADrawable ?: return
        val last = maxOf(0, svga.videoItem.frames - 1)
        svga.currentFrame = frame.coerceIn(0, last)
        callback?.onStep(svga.currentFrame, if (last == 0) 0.0 else svga.currentFrame.toDouble() / last)
        if (andPlay) startAnimation()
    }

    fun stepToPercentage(percentage: Double, andPlay: Boolean) {
        val svga = drawable as? SVGADrawable ?: return
        stepToFrame((svga.videoItem.frames * percentage).toInt(), andPlay)
    }
}
