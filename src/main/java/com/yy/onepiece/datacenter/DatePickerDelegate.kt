/*
 * Drives a prev/next date bar that steps between yesterday and whole earlier months, keeping the
 * title text, the arrow visibility and a start/end millisecond range in step. A single integer
 * offset holds the state. Each click moves it, formatTitle rebuilds the title and, through
 * updateRange, the range, and then updateNavigation and the listener see the result. The listener
 * fires once from init with timeFlag 0 and again after each throttled click.
 */
package com.yy.onepiece.datacenter

import android.view.View
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.yy.common.rx.RxUtils
import com.yy.onepiece.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 数据中心日期选择组件委托类
 *
 * @param view 根节点
 * @param enablePick 是否可以操作该组件
 * @param listener 选时变化监听器
 * @param max 最大日期偏移量
 */
class DatePickerDelegate(private val view: View,
                         private var enablePick: Boolean = false,
                         private var listener: OnDatePickListener? = null,
                         private var max: Int = 0) {
    private val prevButton = view.findViewById<View>(R.id.prev)
    private val nextButton = view.findViewById<View>(R.id.next)
    private val dateText = view.findViewById<TextView>(R.id.date)
    private val yesterdayFormat = SimpleDateFormat("昨日(yyyy/MM/dd)", Locale.getDefault())
    private val monthFormat = SimpleDateFormat("yyyy年MM月", Locale.getDefault())
    /**
     * Starts at the upper bound, so the next arrow is hidden at first; goNext never passes max,
     * while goPrev has no lower limit.
     */
    private var offset = max
    private var startTime = DataCenterDates.yesterdayRange[0]
    private var endTime = DataCenterDates.yesterdayRange[1]

    fun getListener() = listener

    fun getOffset() = offset
    fun getStartTime() = startTime
    fun getEndTime() = endTime

    /**
     * Runs after the properties above, so formatTitle finds the formats and views ready; moving
     * this block above them would use them before they are set.
     */
    init {
        dateText.text = formatTitle(offset)
        updateNavigation()
        listener?.onDatePick(startTime, endTime, 0)

        if (enablePick) {
            prevButton.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe({
                goPrev()
                updateNavigation()
                // timeFlag is 0 while yesterday is shown and 2 for any other offset; goPrev or
                // goNext has already refreshed startTime and endTime before this call.
                listener?.onDatePick(startTime, endTime, if (offset == 0) 0 else 2)
            }, { RxUtils.handleError() })
            nextButton.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe({
                goNext()
                updateNavigation()
                listener?.onDatePick(startTime, endTime, if (offset == 0) 0 else 2)
            }, { RxUtils.handleError() })
        }
    }

    private fun updateNavigation() {
        if (enablePick) {
            prevButton.visibility = View.VISIBLE
            // Only the next arrow hides, at offset == max, so no step past the bound is offered.
            nextButton.visibility = if (offset != max) View.VISIBLE else View.GONE
        } else {
            prevButton.visibility = View.GONE
            nextButton.visibility = View.GONE
        }
    }

    private fun goNext() {
        if (offset < max) {
            offset++
            dateText.text = formatTitle(offset)
        }
    }

    private fun goPrev() {
        offset--
        dateText.text = formatTitle(offset)
    }

    // 偏移 0 为昨日，-1 为昨日所在月份，更小的值依次向前推月
    private fun formatTitle(offset: Int): String {
        // Example, offset -2: yesterday is shifted back one month, then updateRange spans day 1 to that
        // month's last day.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()

        // Each branch first moves the calendar to yesterday, keeping the current time of day, and
        // that same mutated calendar is handed to updateRange.
        var title = if (offset < -1) monthFormat.format(calendar.apply { add(Calendar.DAY_OF_MONTH, -1); add(Calendar.MONTH, offset + 1) }.time)
                    else  if (offset == -1) monthFormat.format(calendar.apply { add(Calendar.DAY_OF_MONTH, -1) }.time)
                    else yesterdayFormat.format(calendar.apply { add(Calendar.DAY_OF_MONTH, -1) }.time)

        updateRange(calendar)
        return title
    }

    private fun updateRange(calendar: Calendar) {
        // This reads the field offset, not formatTitle's parameter; the two match in every call
        // here. For a month, day 1 gives startTime, and one month on minus a day gives the month's
        // last day as endTime.
        if (offset < 0) {
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            startTime = calendar.timeInMillis
            calendar.add(Calendar.MONTH, 1)
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            endTime = calendar.timeInMillis
        } else {
            startTime = DataCenterDates.yesterdayRange[0]
            endTime = DataCenterDates.yesterdayRange[1]
        }
    }

    interface OnDatePickListener {
        fun onDatePick(startTime: Long, endTime: Long, timeFlag: Int)
    }
}
