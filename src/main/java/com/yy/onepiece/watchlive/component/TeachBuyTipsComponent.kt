/*
 * Shows a "teach buy" tip on a text view that slides in, packs itself up after a delay, and
 * forwards throttled taps to the presenter. showTip makes the view visible, restores the tip text
 * and padding, restarts a ten-second coroutine and plays the slide-in. When the coroutine fires,
 * packUpTip slides the view out, and the pack-up listener empties the text and drops the right
 * padding. That empty text is the state isTipPickUped reads. hideTip and onDestroy cancel the
 * pending job, so no pack-up runs once the tip is hidden or the component is destroyed.
 */
package com.yy.onepiece.watchlive.component

import android.os.Bundle
import com.jakewharton.rxbinding3.view.clicks
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import com.yy.common.util.SizeUtils
import com.yy.common.util.launchIn
import com.yy.onepiece.R
import com.yy.onepiece.basicchanneltemplate.component.Component
import com.yy.onepiece.watchlive.component.presenter.TeachBuyTipsPresenter
import com.yy.onepiece.watchlive.component.presenterapi.ITeachBuyTipsView
import kotlinx.android.synthetic.main.fragment_teach_buy.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

class TeachBuyTipsComponent : Component<TeachBuyTipsPresenter>(), ITeachBuyTipsView {

    /**
     * Handle to the pending pack-up coroutine. showTip replaces it, and hideTip and onDestroy
     * cancel it.
     */
    private var hideJob: Job? = null
    private val tag = "TeachBuyTipsComponent"
    /**
     * Slides the view 65 pixels to the right over 200 ms; showAnimation reverses the same offset
     * over 500 ms.
     */
    private val packUpAnimation: TranslateAnimation = TranslateAnimation(0f, 65f, 0f, 0f).apply {
        duration = 200
    }
    private val showAnimation: TranslateAnimation = TranslateAnimation(65f, 0f, 0f, 0f).apply {
        duration = 500
    }

    override fun createPresenter(): TeachBuyTipsPresenter {
        return TeachBuyTipsPresenter()
    }

    override fun createView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_teach_buy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        packUpAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}

            // Runs after the slide-out finishes and leaves only the 5 dp left padding with no
            // text, which is the condition isTipPickUped tests.
            override fun onAnimationEnd(animation: Animation?) {
                tvTeachBuy?.text = ""
                tvTeachBuy?.setPadding(SizeUtils.dpToPx(5f), 0, 0, 0)
            }

            override fun onAnimationStart(animation: Animation?) {}
        })
        showAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {}

            override fun onAnimationStart(animation: Animation?) {}
        })
        // A tap within 1000 ms of an accepted tap is dropped, and the subscription ends with the
        // component lifecycle.
        tvTeachBuy.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .`as`(bindToLifecycle())
                .subscribe {
                    presenter?.onTeachBuyClick(activity)
                }
    }

    override fun showTip() {
        tvTeachBuy?.apply {
            this.clicks()
                    ?.throttleFirst(1000, TimeUnit.MILLISECONDS)
                    ?.`as`(bindToLifecycle())
                    ?.subscribe {
                        presenter?.onTeachBuyClick(activity)
                    }
        }
        if (tvTeachBuy?.visibility == View.GONE) {
            tvTeachBuy?.visibility = View.VISIBLE
        }
        tvTeachBuy?.text = resources.getString(R.string.string_teach_buy)
        tvTeachBuy?.apply {
           setPadding(SizeUtils.dpToPx(5f), 0, SizeUtils.dpToPx(5f), 0)
        }
        // Cancels any earlier timer first, so calling showTip at 0 s and again at 4 s packs the
        // tip up at 14 s, not at 10 s.
        startHideTipJob()
        // Replaces any pack-up animation still running with the slide-in.
        tvTeachBuy?.clearAnimation()
        tvTeachBuy?.startAnimation(showAnimation)
    }

    // Packs the tip up again after 10 seconds
    private fun startHideTipJob() {
        hideJob?.cancel()
        // Runs on the main dispatcher because packUpTip touches the view.
        hideJob = launchIn(Dispatchers.Main) {
            delay(10000)
            packUpTip()
        }
    }

    fun packUpTip() {
        tvTeachBuy?.clearAnimation()
        tvTeachBuy?.startAnimation(packUpAnimation)
    }

    override fun hideTip() {
        if (tvTeachBuy?.visibility == View.VISIBLE) {
            tvTeachBuy?.visibility = View.GONE
        }
        // Cancelling keeps the timer from starting a pack-up on the hidden view later.
        hideJob?.cancel()
    }

    /**
     * True only after the pack-up listener has cleared the text, until showTip sets the text
     * again.
     */
    override fun isTipPickUped(): Boolean {
        if (tvTeachBuy?.text == "") {
            return true
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        hideJob?.cancel()
    }
}
