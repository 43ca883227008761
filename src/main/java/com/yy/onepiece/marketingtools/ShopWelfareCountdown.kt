/*
 * Drives a countdown label for a shop welfare task in a live channel. On creation, and whenever
 * the anchor changes or a task event arrives, it waits, queries the newest end value for the
 * anchor and restarts the countdown from it. The label then redraws itself on a timer until it
 * reaches zero, and at that point it queries again. showShareOrRun uses the same countdown to
 * choose between a share dialog for the hot task and the caller's fallback. Rx chains are bound to
 * the given lifecycle owner, and stop must be called to drop the notification observers registered
 * in init.
 */
package com.yy.onepiece.marketingtools

import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.client.IChannelClient
import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.shopwelfare.ShopWelfareCore
import com.cynelix.core.shopwelfare.bean.ShopWelfareTaskInfo
import com.cynelix.core.shopwelfare.ShopWelfareProtocol.TaskFinishBc
import com.cynelix.core.util.DateFormatter
import com.uber.autodispose.AutoDisposeConverter
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.rx.autodispose.RxLifecycleUtils
import com.yy.common.util.TimeFormatter
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.basicchanneltemplate.TemplateManager
import com.yy.onepiece.watchlive.component.presenterapi.IShopWelfareBubbleComponentView
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class ShopWelfareCountdown(
    val textView: TextView,
    private val lifecycleOwner: LifecycleOwner
) {
    /**
     * Together with durationMillis, this marks the countdown against the monotonic elapsedRealtime
     * clock, so wall-clock changes don't affect it. Both stay 0 until the first successful query.
     */
    private var startTimeMillis: Long = 0
    private var durationMillis: Long = 0

    /**
     * Only unregisters the bus and channel observers. Pending Rx timers end through the lifecycle
     * binding instead.
     */
    fun stop() {
        NotificationCenter.removeObserver(this)
    }

    fun showShareOrRun(noTaskRun: Runnable) {
        // With no running countdown there is no task to share, so the fallback runs at once with
        // no network call.
        if (computeRemainingMillis() <= 0) {
            noTaskRun.run()
            return
        }
        // Any failure reaches ShareErrorConsumer, which also runs the fallback. This covers a
        // missing task thrown by TaskInfoExtractor and no reply within 2 seconds.
        ShopWelfareCore.instance.queryHotTask(ChannelCore.getInstance().currentChannelAnchorUid)
            .map(TaskInfoExtractor)
            .timeout(2, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe({ taskInfo ->
                LogHelper.logInfo(TAG, "toShare queryHotTask has task, show ShopWelfareShareDialogFragment")
                // Only this task type and event type pair gets the share dialog. Any other hot
                // task takes the fallback.
                if (taskInfo.taskType == 1 && taskInfo.eventType == 2) {
                    ShopWelfareShareDialogFragment.newInstance(taskInfo).display(textView.context)
                } else {
                    noTaskRun.run()
                }
            }, ShareErrorConsumer(noTaskRun))
    }

    init {
        NotificationCenter.addObserver(this)
        // Only this first query may report action "60", and only if the countdown turns out to be
        // running.
        refreshEndTime(reportWhenActive = true)
    }

    @Observe(cls = IChannelClient::class)
    fun onAnchorUidChange(uid: Long) {
        LogHelper.logVerbose(TAG, "onCurrentChannelAnchorUidChange $uid")
        refreshEndTime(uid)
    }

    @BusEvent
    fun onTaskEvent(info: ShopWelfareTaskInfo) {
        LogHelper.logVerbose(TAG, "onEvent $info")
        refreshEndTime()
    }

    @BusEvent
    fun onShopWelfareEvent(taskFinishBc: TaskFinishBc) {
        LogHelper.logVerbose(TAG, "onEvent $taskFinishBc")
        refreshEndTime()
    }

    private fun startCountdown(durationMillis: Long) {
        // The server value is treated as a length counted from now. For example, 90_000 gives a
        // label that reaches zero 90 seconds after the response.
        this.durationMillis = durationMillis
        this.startTimeMillis = SystemClock.elapsedRealtime()
    }

    private fun computeRemainingMillis(): Long {
        // Clamped at 0. For example, start 10_000, duration 5_000 and now 12_000 give 3_000; once
        // now passes 15_000 it stays 0.
        return Math.max(0L, startTimeMillis + durationMillis - SystemClock.elapsedRealtime())
    }

    /**
     * Defaults are evaluated on each call, so anchorUid is the anchor current at that moment. The
     * 2-second timer delays the query. A response that is not successful leaves the countdown and
     * the label untouched.
     */
    private fun refreshEndTime(
        anchorUid: Long = ChannelCore.getInstance().currentChannelAnchorUid,
        delayMillis: Long = 2000, reportWhenActive: Boolean = false
    ) {
        Single.timer(delayMillis, TimeUnit.MILLISECONDS)
            .flatMap(QueryEndTimeFunction(anchorUid))
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe({ response ->
                if (response.success()) {
                    val endMap = response.data
                    if (endMap != null) {
                        // the end time under key 1 wins, key 2 is the fallback
                        val leaveEndTimeMs = endMap[1]
                        if (leaveEndTimeMs != null && leaveEndTimeMs > 0) {
                            startCountdown(leaveEndTimeMs)
                        } else {
                            val rankEndTimeMs = endMap[2]
                            if (rankEndTimeMs != null && rankEndTimeMs > 0) {
                                startCountdown(rankEndTimeMs)
                            } else {
                                // Neither key holds a positive value, so the countdown is cleared
                                // and the label hides.
                                startCountdown(0)
                            }
                        }
                        if (reportWhenActive && computeRemainingMillis() > 0) {
                            EventReporter.reportAction("60")
                        }
                    }
                    // Runs for any successful response, even one with null data. In that case the
                    // label restarts its tick chain from the old values.
                    updateCountdownText()
                }
            }, QueryErrorConsumer)
    }

    private fun updateCountdownText(remainingTimeMs: Long = computeRemainingMillis(), restartOnEnd: Boolean = false) {
        // Below one minute the label ticks every 100 ms, otherwise once a second.
        val timeUnderMinute = remainingTimeMs < TimeUnit.MINUTES.toMillis(1)
        val delayTimeMs = if (timeUnderMinute) 100 else 1000
        val format = if (timeUnderMinute) "" else String.format("",
            TimeFormatter.TimeCalculator.formatMillis(remainingTimeMs))
        val text = DateFormatter.getDateFormat(format).format(remainingTimeMs)
        setTextAndVisibility(text, isBubbleHidden())

        // Each tick recomputes the remaining time and passes restartOnEnd = true, so reaching zero
        // by ticking triggers a fresh query. The direct call from refreshEndTime passes false, so
        // it cannot loop straight back into another query.
        if (remainingTimeMs > 0) {
            Flowable.timer(delayTimeMs.toLong(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({ updateCountdownText(restartOnEnd = true) }, UpdateErrorConsumer)
        } else if (restartOnEnd) {
            refreshEndTime()
        }
    }

    private fun setTextAndVisibility(text: String, visible: Boolean) {
        textView.text = text
        textView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun <T> bindToLifecycle(): AutoDisposeConverter<T> {
        return RxLifecycleUtils.bindToLifecycle(lifecycleOwner, null)
    }

    private fun isBubbleHidden(): Boolean {
        // With no countdown this returns false, so the label is set to GONE.
        if (computeRemainingMillis() <= 0) {
            return false
        }
        val component = TemplateManager.getInstance().currentTemplate
            ?.getComponent(IShopWelfareBubbleComponentView::class.java)
        // The label shows only when the bubble component is missing or not visible, so the label
        // and the bubble never appear together.
        return !(component?.isBubbleVisible() ?: false)
    }

    companion object {
        private const val TAG = "ShopWelfareCountdownTimeLogical"
    }

    object TaskInfoExtractor : Function<BaseHttpRespBody<ShopWelfareTaskInfo>, ShopWelfareTaskInfo> {
        override fun apply(response: BaseHttpRespBody<ShopWelfareTaskInfo>): ShopWelfareTaskInfo {
            // Throws instead of returning null, so a failed response, null data or a non-positive
            // taskId all take the error path.
            if (response.success() && response.data != null && response.data!!.taskId > 0) {
                return response.data!!
            }
            throw IllegalStateException("")
        }
    }

    object QueryErrorConsumer : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            LogHelper.logInfo(TAG, "queryShopWelfareTime error! $error")
        }
    }

    object UpdateErrorConsumer : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            LogHelper.logInfo(TAG, "updateTime error! $error")
        }
    }

    /**
     * Running the fallback here makes an error end in noTaskRun, the same as a task of the wrong
     * type.
     */
    class ShareErrorConsumer(private val noTaskRun: Runnable) : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            LogHelper.logInfo(TAG, "toShare queryHotTask error! $error")
            noTaskRun.run()
        }
    }

    class QueryEndTimeFunction(private val anchorUid: Long) :
        Function<Long, Single<BaseHttpRespBody<Map<Int, Long>>>> {
        /**
         * The timer's emitted value is ignored. This only switches the chain to the end-time query
         * for the uid captured at construction.
         */
        override fun apply(value: Long): Single<BaseHttpRespBody<Map<Int, Long>>> {
            return ShopWelfareCore.instance.queryNewestEndTime(anchorUid)
        }
    }
}
