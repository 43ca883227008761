/*
 * Shows a guide tip that is inflated later and closes itself. scheduleInflate waits ten seconds
 * and then inflates the weakly held stub. bindView sets click handlers that hide the tip and
 * report statistics stages, and startCountdown shows five down to zero on the close button.
 * dismiss cancels both timers, hides the view and drops the references. The static shouldShowGuide
 * clears a stored flag so that it returns true only once.
 */
package com.yy.onepiece.watchlive.component.logic

import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cynelix.core.consts.StorageDirs
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.R
import com.yy.onepiece.statistic.EventStatisticReporter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class GuideTipController(view: ViewStub) {
    /**
     * Both the view and the stub are held weakly, so this controller does not keep the layout
     * alive; either reference may already be empty when it is read.
     */
    private var tipViewRef: WeakReference<View>? = null

    private var inflateDisposable: Disposable? = null
    private var countdownDisposable: Disposable? = null
    private var closeButton: TextView? = null

    private val delaySeconds = 10L
    private val countdownSeconds = 5L

    private var stubRef: WeakReference<ViewStub>? = null

    companion object {
        /**
         * 判断是否应该展示引导文案，并消费一次性显示标记：
         * 首次调用返回 true 并清除标记，之后不再展示。
         */
        @JvmStatic
        fun shouldShowGuide(): Boolean {
            val isFirstTime = CommonPreferences.getInstance()
                .getBoolean(StorageDirs.firstInAndShowGuideChatTipKey, true)
            if (isFirstTime) {
                CommonPreferences.getInstance()
                    .putBoolean(StorageDirs.firstInAndShowGuideChatTipKey, false)
            }
            return isFirstTime
        }
    }

    init {
        stubRef = WeakReference(view)
    }

    fun scheduleInflate() {
        // The timer emits once after ten seconds and is observed on the main thread, because
        // inflation touches views.
        inflateDisposable = Observable.timer(delaySeconds, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The stub reference can be empty either because the stub was garbage-collected or
                // because dismiss cleared it; both cases go to dismiss.
                val view = stubRef?.get()?.inflate()
                if (view != null) {
                    bindView(view)
                    startCountdown()
                } else {
                    //stubRef已经被回收掉了，无法inflate
                    dismiss()
                }
            }
    }

    private fun bindView(view: View) {
        tipViewRef = WeakReference(view)
        val guideBg = view.findViewById<ConstraintLayout>(R.id.guideTipBg)
        // Stage 45 is reported when the tip is bound, before any click.
        EventStatisticReporter.reportStage45()
            guideBg.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // Tapping the background hides the tip but leaves the countdown running, so
                    // dismiss still runs when it reaches zero.
                    view.visibility = View.GONE
                    EventStatisticReporter.reportStage46()
                }
            })
        closeButton = view.findViewById(R.id.guideCloseButton)
        closeButton?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                view.visibility = View.GONE
                EventStatisticReporter.reportStage47()

            }
        })
    }

    private fun startCountdown() {
        // interval starts at 0 at once, so "it" runs from 0 to 5; for example, it = 3 gives remain
        // 2, and the button reads 关闭(2s).
        countdownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .take(countdownSeconds + 1) // 从5到0，共6个值
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val remain = countdownSeconds - it
                closeButton?.text = "关闭(%ds)".format(remain)
                if (remain == 0L) {
                    // This is reached about five seconds after inflation; dismiss also disposes
                    // this subscription from inside its own callback.
                    dismiss()
                }
            }
    }

    fun dismiss() {
        // Disposing an already disposed or null timer does nothing, so dismiss may be called more
        // than once.
        inflateDisposable?.dispose()
        countdownDisposable?.dispose()
        tipViewRef?.get()?.visibility = View.GONE
        tipViewRef?.clear()
        // After this, a later scheduleInflate finds no stub and dismisses again.
        stubRef?.clear()
    }
}
