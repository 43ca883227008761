/*
 * Switches a header between a weekly and a monthly report label and announces the chosen mode.
 * Either arrow flips the single boolean isMonthMode, so there are only two states. Each flip
 * updates the text, calls the direct listener with isInit false, broadcasts to IOnModeSelectNotify
 * observers and records a click for analytics. Construction starts in week mode and notifies once
 * with isInit true.
 */
package com.yy.onepiece.datacenter

import android.view.View
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.cynelix.core.base.INotify
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.yy.common.notification.NotificationCenter
import com.yy.common.rx.RxUtils
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 周月模式选择器
 *
 * @param view 根节点
 * @param listener 模式装换监听
 */
class ModePickerDelegate(private val view: View, private var listener: OnModeSelectListener?) {
    private val prevButton = view.findViewById<View>(R.id.prev)
    private val nextButton = view.findViewById<View>(R.id.next)
    private val dateText = view.findViewById<TextView>(R.id.date)
    private var isMonthMode = false
    /**
     * Both labels are computed once here, and they are declared before init so it can read them;
     * they are not rebuilt if the day changes while this object lives.
     */
    private val monthLabel = "月报(${buildMonthLabel()})"
    private val weekLabel = "周报(${buildWeekLabel()})"

    init {
        prevButton.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe({
            toggleMode(prevButton)
        }, { RxUtils.handleError() })
        nextButton.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe({
            toggleMode(nextButton)
        }, { RxUtils.handleError() })

        dateText.text = if (isMonthMode) monthLabel else weekLabel
        notifyModeChanged(true)
    }

    fun getPrevButton() = prevButton

    fun getNextButton() = nextButton

    @SensorsDataInstrumented
    fun toggleMode(view: View?) {
        isMonthMode = !isMonthMode

        dateText.text = if (isMonthMode) monthLabel else weekLabel
        notifyModeChanged(false)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun notifyModeChanged( isInit: Boolean) {
        listener?.onModeSelected(isMonthMode, isInit)
        // The broadcast leaves out isInit, so global observers also receive the initial week
        // selection.
        NotificationCenter.getObserver(IOnModeSelectNotify::class.java).onModeSelected(isMonthMode)
    }

    private fun buildWeekLabel(): String {
        val calendar = Calendar.getInstance()
        val format = SimpleDateFormat("MM/dd", Locale.getDefault())
        val end = format.format(calendar.apply { add(Calendar.DAY_OF_MONTH, -1) }.time)
        // The week label ends at yesterday and starts on the Monday of the week before: one week
        // back, then DAY_OF_WEEK set to Monday inside that week, which Calendar resolves by the
        // default locale's first day of week.
        calendar.add(Calendar.WEEK_OF_YEAR, -1)
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        val start = format.format(calendar.time)

        return "$start~$end"
    }

    private fun buildMonthLabel(): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = DataCenterDates.yesterdayRange[0]

        // Calendar.MONTH counts from 0, so 1 is added; for example, 0 becomes 1月.
        return "${(calendar.get(Calendar.MONTH) + 1)}月"
    }

    /**
     * 模式选择监听器
     */
    interface OnModeSelectListener {
        fun onModeSelected(isMonth: Boolean, isInit: Boolean)
    }

    @Observer
    interface IOnModeSelectNotify : INotify {
        fun onModeSelected(isMonth: Boolean)
    }
}
