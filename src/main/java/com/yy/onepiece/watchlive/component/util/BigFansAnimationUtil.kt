package com.yy.onepiece.watchlive.component.util

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import com.yy.onepiece.ui.widget.FrameAnimationImgView

/**
 * The big-fans marquee: the bar slides in from the left; once it is in, a light sweeps across it
 * once and the star frames play.
 */
object BigFansAnimationUtil {

    private const val SCAN_DURATION = 800L

    @JvmStatic
    fun createScanAnimation(scanView: ImageView, container: View, stars: FrameAnimationImgView,
                            starImages: ArrayList<String>?): TranslateAnimation {
        val slideIn = TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
        slideIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                scanView.alpha = 0f
            }

            override fun onAnimationEnd(animation: Animation?) {
                scanView.alpha = 1f
                scanView.translationX = -scanView.width.toFloat()
                scanView.animate().translationX(container.width.toFloat()).setDuration(SCAN_DURATION)
                        .withEndAction { scanView.alpha = 0f }.start()
                if (!starImages.isNullOrEmpty()) {
                    stars.setImageFilePath(starImages)
                    stars.startAnimation()
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        return slideIn
    }
}
