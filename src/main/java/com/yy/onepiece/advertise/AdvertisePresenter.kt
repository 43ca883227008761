/*
 * Runs the splash advertisement countdown and decides where the user goes next. startCountdown
 * emits the remaining seconds on the main thread, and each tick stores the value in duration and
 * updates the view's text. Completion or an error ends in onCountdownFinished, which opens the
 * live room when the view has one and the main screen otherwise. A click on an ad with a link
 * cancels the timer and opens that link. countdownDisposable holds the latest subscription, so
 * each exit path can dispose it before navigating.
 */
package com.yy.onepiece.advertise

import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import com.cynelix.core.advertise.bean.AdvertiseBean
import com.cynelix.core.advertise.bean.SplashLiveBean
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class AdvertisePresenter : BasePresenter<IAdsView>() {
    /**
     * Replaced in onSubscribe each time a countdown starts; disposing it stops later ticks and
     * completion from firing.
     */
    private var countdownDisposable: Disposable? = null
    /**
     * Remaining seconds from the last tick, 0 before the first tick. The final tick stores 0, so a
     * finished countdown is never restarted, while 3 left restarts a 3-second count.
     */
    private var duration = 0L
    fun resumeCountdown() {
        if (duration > 0) {
            // Disposes the earlier subscription first, so two timers never tick into the same
            // view.
            countdownDisposable?.dispose()
            startCountdown(duration)
        }
    }

    fun jumpToLiveRoom(mLiveInfo: SplashLiveBean) {
        // The live-room bean goes to the main screen under the same KEY_ROOM key the activity
        // reads it from.
        NavigationUtils.openMainWithBundle(view.getContext(), bundleOf(AdvertiseActivity.KEY_ROOM to mLiveInfo))
        view.toFinish()
    }

    fun onAdClick(mAdvertise: AdvertiseBean, context: Context) {
        // A blank link is only reported; the countdown keeps running and the splash screen stays
        // open.
        if (mAdvertise.link.isNotBlank()) {
            countdownDisposable?.dispose()
            NavigationUtils.openMainWithUri(context, mAdvertise.link)
            view.toFinish()
            // Channel ids are reported only when sid is positive; otherwise empty strings fill
            // those slots.
            if (mAdvertise.sid > 0) {
                StatisticReporter.reportEvent1101("1", mAdvertise.id.toString(), mAdvertise.sid.toString(), mAdvertise.ssid.toString())
            } else {
                StatisticReporter.reportEvent1101("1", mAdvertise.id.toString(), "", "")
            }
        } else {
            StatisticReporter.reportEvent1101("1", mAdvertise.id.toString(), "", "")
        }
    }

    fun onCountdownFinished() {
        // When the skip button calls this, disposing stops the timer's own completion from
        // navigating a second time.
        countdownDisposable?.dispose()
        val liveRoomInfo = view.getLiveRoomInfo()
        if (liveRoomInfo != null) {
            jumpToLiveRoom(liveRoomInfo)
        } else {
            view.toMainActivity()
            LogHelper.logVerbose("SplashPresenter", "跳转到首页")
            view.toFinish()
        }
    }

    // Ticks once a second, emitting the remaining seconds from the start down to 0, then completes.
    fun startCountdown(seconds: Long) {
        // With seconds = 5, take(6) emits elapsed 0..5, shown as 5..0 over about 5 seconds, then
        // completes.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(CountdownFunction(seconds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle<Long>(Lifecycle.Event.ON_STOP))
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                        countdownDisposable = d
                    }

                    override fun onNext(t: Long) {
                        val tick: Long = t
                        onTick(tick)
                    }

                    override fun onComplete() {
                        onCountdownFinished()
                    }

                    fun onTick(remaining: Long) {
                        // Stores each remaining value so that resumeCountdown can restart from it.
                        duration = remaining
                        view.updateCountDonwTxt("跳过 $remaining s")
                    }

                    // An error is treated like completion, so the user still leaves the splash
                    // screen.
                    override fun onError(e: Throwable) {
                        onCountdownFinished()
                    }

                })
    }
}
