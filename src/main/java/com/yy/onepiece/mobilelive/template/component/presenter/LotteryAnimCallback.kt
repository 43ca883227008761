/*
 * Once the result animation is parsed, fills its named text and image slots with the award name
 * and ten participant name and portrait slots. It then plays the animation once and, on finish,
 * hides the view and passes the bean to the supplied function. Hit buyers are placed before unhit
 * buyers, so they take the earliest slots. Missing portrait URLs fall back to a default bitmap
 * cached on the presenter. Parse errors are only logged, so the function never runs.
 */
package com.yy.onepiece.mobilelive.template.component.presenter

import android.graphics.BitmapFactory
import android.text.TextPaint
import android.view.View
import com.cynelix.core.bigfans.model.LuckyDrawAwardMen
import com.cynelix.core.bigfans.model.LuckyDrawResultBean
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.common.mLog.LogHelper
import com.yy.common.util.Utils
import com.yy.common.util.parseColorOrDefault
import com.yy.common.util.truncate
import com.yy.onepiece.R

internal class LotteryAnimCallback(private val imageView: SVGAImageView, private val presenter: GoldenLuckyBubblePresenter,
                                   private val bean: LuckyDrawResultBean, private val function: (LuckyDrawResultBean) -> Unit) : SVGAParser.ParseCompletion {


    override fun onComplete(videoItem: SVGAVideoEntity) {
        // Stops any running playback before the drawable is replaced.
        imageView.stopAnimation()
        val dynamicEntity = SVGADynamicEntity()
        //处理文字
        dynamicEntity.setDynamicText(truncate(bean.awardName, 9), TextPaint().apply {
            color = parseColorOrDefault("#fff158")
            textSize = 32f
        }, "jiangpin")
        val namePaint = TextPaint().apply {
            color = parseColorOrDefault("#fff8ce")
            textSize = 30f
        }
        //处理头像和名字
        val mens: MutableList<LuckyDrawAwardMen> = ArrayList()
        mens.addAll(bean.hitBuyerList)
        mens.addAll(bean.unhitBuyerList)
        // Uses the URL when present; otherwise uses the presenter's cached default portrait.
        val bindImage: (String?, String) -> Unit = { url, key ->
            if (!url.isNullOrEmpty()) {
                dynamicEntity.setDynamicImage(url!!, key)
            } else {
                // Decoded lazily on first need and cached on the presenter for later animations.
                if (presenter.bubbleBitmap == null) {
                    presenter.bubbleBitmap = BitmapFactory.decodeResource(Utils.getContext().resources,R.drawable.default_portrait_140_140)
                }
                dynamicEntity.setDynamicImage(presenter.bubbleBitmap!!, key)
            }
        }
        // The two arrays pair by index: slot i gets portraitKey[i] and nameKey[i]. Both hold 10
        // keys, matching count.
        val portraitKey = arrayOf("tou1", "tou2", "tou3", "Bitmap7", "Bitmap1", "tou6", "Bitmap5", "Bitmap3", "tou9", "tou10")
        val nameKey = arrayOf("name1", "name2", "name3", "Bitmap8", "Bitmap2", "name6", "Bitmap6", "Bitmap4", "name9", "name10")
        val count = if (mens.isEmpty()) 0 else 10
        for (index in 0 until count) {

            // Participants repeat to fill all ten slots. For example, with three participants the
            // slots get 0,1,2,0,1,2,0,1,2,0. With both lists empty, count is 0 and no slot is
            // filled.
            val men = mens[index % mens.size]
            //处理名字
            val name = men.userName?.let {
                truncate(it, 6)
            } ?: ""
            dynamicEntity.setDynamicText(name, namePaint, nameKey[index])
            //处理头像
            bindImage(men.url, portraitKey[index])
        }
        imageView.setImageDrawable(SVGADrawable(videoItem, dynamicEntity))
        imageView.visibility = View.VISIBLE
        // A single loop makes onFinished fire after one playback.
        imageView.loops = 1
        imageView.setCallback(object : SVGACallback{
            override fun onFinished() {
                imageView.visibility = View.GONE
                function.invoke(bean)
            }

            override fun onPause() {}

            override fun onRepeat() {}

            override fun onStep(frame: Int, percentage: Double) {}

        })
        imageView.startAnimation()
    }

    /**
     * The function is not invoked here, so no award dialog is shown.
     */
    override fun onError() {
        LogHelper.logInfo(imageView.TAG, "lotteryAnim parse error!")
    }


}
