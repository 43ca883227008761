/*
 * Shows a three-wheel year/month/day picker whose choices start at the current date. The choices
 * are built once, in initPickers, from the clock at that moment. setDate then moves the wheels,
 * and the change listeners rebuild the month and day wheels as the year or month turns. When the
 * first year is picked, only the months from the current month onward are offered. When the
 * current month of that year is picked, only the days from today onward are offered.
 * getSelectedDate and result read the values back from the wheel indexes.
 */
package com.yy.common.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.yy.common.R
import com.yy.common.ui.widget.NumberPickerView
import com.yy.common.ui.widget.NumberPickerView.Item
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Each wheel item is a YearItem, and result casts the picked content back to that type.
 */
class NoticePickYearView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    var pickYear: NumberPickerView? = null
    var pickMonth: NumberPickerView? = null
    var pickDay: NumberPickerView? = null

    /**
     * Today's year and 1-based month are set in initPickers. Year index 0 and, within that year,
     * month index 0 both map to these values.
     */
    var curY = 2019
    var curM = 6
    var yearArray: MutableList<Item>? = null
    var monthArray: MutableList<Item>? = null
    var dayArray: MutableList<Item>? = null
    var curYearMonthArray: MutableList<Item>? = null
    var curDayArray: MutableList<Item>? = null

    init {
        inflate(getContext(), R.layout.layout_notice_pick_year, this)
    }

    /**
     * The three pickers must be found before initPickers runs, because it fills them through safe
     * calls.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        pickYear = findViewById(R.id.picker1)
        pickMonth = findViewById(R.id.picker2)
        pickDay = findViewById(R.id.picker3)
        initPickers()
    }

    private fun initPickers() {
        val time = System.currentTimeMillis()
        val dateParts = getDateParts(time)
        curY = dateParts[0]
        curM = dateParts[1]

        // There are 32 years, from curY to curY + 31. The bound of 31 in setDate must match this
        // count.
        val maxYear = 32
        yearArray = ArrayList<Item>(maxYear).apply {
            for (i in 0 until maxYear) {
                add(YearItem("${curY + i}年", curY + i))
            }
        }

        monthArray = ArrayList<Item>(12).apply {
            for (i in 0..11) {
                add(YearItem("${i + 1}月", i + 1))
            }
        }

        dayArray = ArrayList<Item>(31).apply {
            for (i in 0..30) {
                add(YearItem("${i + 1}日", i + 1))
            }
        }

        // months left in the current year
        curYearMonthArray = ArrayList<Item>(12 - dateParts[1] + 1).apply {
            for (i in 0..12 - dateParts[1]) {
                add(YearItem("${dateParts[1] + i}月", dateParts[1] + i))
            }
        }

        // days left in the current month
        curDayArray = ArrayList<Item>(daysInMonth(dateParts[0], dateParts[1]) - dateParts[2] + 1).apply {
            for (i in 0..daysInMonth(dateParts[0], dateParts[1]) - dateParts[2]) {
                add(YearItem("${dateParts[2] + i}日", dateParts[2] + i))
            }
        }

        pickYear?.displayedValues = yearArray?.toTypedArray()
        pickMonth?.displayedValues = curYearMonthArray?.toTypedArray()
        pickMonth?.setMinAndMaxShowIndex(0, curYearMonthArray!!.size - 1)
        pickMonth?.pickedIndexRelativeToRaw = 0
        pickDay?.displayedValues = curDayArray?.toTypedArray()
        pickDay?.setMinAndMaxShowIndex(0, curDayArray!!.size - 1)
        pickDay?.pickedIndexRelativeToRaw = 0

        // Selects today, which places every wheel at index 0 of its current-date list.
        setTime(time)
    }

    fun setTime(timeMili: Long) {
        val calendar = Calendar.getInstance()
        calendar.time = Date(timeMili)
        setDate(calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1, calendar[Calendar.DAY_OF_MONTH])
    }

    /**
     * The input must match "yyyy年MM月dd". Any parse failure is ignored and leaves the wheels as
     * they were.
     */
    fun setTime(timeStr: String) {
        try {
            val simpleDateFormat = SimpleDateFormat("yyyy年MM月dd")
            setTime(simpleDateFormat.parse(timeStr).time)
        } catch (e: Throwable) {
        }
    }

    /**
     * A month or day of -1 keeps today's value for that field.
     */
    fun setDate(year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()
        if (year != -1 || year < curY) {
            calendar[Calendar.YEAR] = year
        }
        if (month != -1) {
            calendar[Calendar.MONTH] = month - 1
        }
        if (day != -1) {
            calendar[Calendar.DAY_OF_MONTH] = day
        }
        pickYear?.setMinAndMaxShowIndex(0, 31)
        // A date before curY gives a negative value, which falls back to index 0.
        val dayInterval = calendar[Calendar.YEAR] - curY
        pickYear?.pickedIndexRelativeToRaw = if (dayInterval > 0) dayInterval - 0 else 0

        // Switching the year resets the month to index 0 and the day to the first offered day. On
        // year index 0 that is today's month and today's date.
        pickYear?.setOnValueChangedListener(object : NumberPickerView.OnValueChangeListener {
            override fun onValueChange(picker: NumberPickerView, oldVal: Int, newVal: Int) {
                var months: MutableList<Item>? = monthArray
                if (newVal == 0) {
                    months = curYearMonthArray
                }
                pickMonth?.displayedValues = months?.toTypedArray()
                pickMonth?.setMinAndMaxShowIndex(0, months!!.size - 1)
                pickMonth?.pickedIndexRelativeToRaw = 0
                showDays((newVal == 0) && pickMonth?.pickedIndexRelativeToRaw == 0, 1)
            }
        })
        pickMonth?.setOnValueChangedListener(object : NumberPickerView.OnValueChangeListener {
            override fun onValueChange(picker: NumberPickerView, oldVal: Int, newVal: Int) {
                showDays((newVal == 0) && pickYear?.pickedIndexRelativeToRaw == 0, 1)
            }
        })

        // The month wheel has to be set before showDays, because showDays reads it through
        // getSelectedDate.
        val yearIndex = pickYear!!.pickedIndexRelativeToRaw
        val months = if (yearIndex == 0) curYearMonthArray!! else monthArray!!
        pickMonth?.displayedValues = months.toTypedArray()
        pickMonth?.setMinAndMaxShowIndex(0, months.size - 1)
        // In the current year the index is offset from curM. For example, with curM = 6, August
        // gives 8 - 6 = 2, which is 8月. In other years the 0-based Calendar month is used
        // directly, so August is 7. The coerceIn call below pulls months earlier than curM to
        // index 0.
        val monthIndex = if (yearIndex == 0) calendar[Calendar.MONTH] + 1 - curM else calendar[Calendar.MONTH]
        pickMonth?.pickedIndexRelativeToRaw = monthIndex.coerceIn(0, months.size - 1)
        showDays(yearIndex == 0 && pickMonth!!.pickedIndexRelativeToRaw == 0, calendar[Calendar.DAY_OF_MONTH])
    }

    /** Offers the days from today on (fromToday) or the picked month's days, and picks the given day. */
    private fun showDays(fromToday: Boolean, day: Int) {
        if (fromToday) {
            // curDayArray starts at today's date. For example, with today on the 20th, day 25
            // gives index 5.
            val firstDay = (curDayArray!![0] as YearItem).getValue()
            pickDay?.displayedValues = curDayArray?.toTypedArray()
            pickDay?.setMinAndMaxShowIndex(0, curDayArray!!.size - 1)
            pickDay?.pickedIndexRelativeToRaw = (day - firstDay).coerceIn(0, curDayArray!!.size - 1)
        } else {
            // The wheel always holds 31 days, and the show-index bound hides the extra ones. For
            // February 2024 that leaves indexes 0 to 28.
            val maxDay = daysInMonth(getSelectedDate()[0], getSelectedDate()[1])
            pickDay?.displayedValues = dayArray?.toTypedArray()
            pickDay?.setMinAndMaxShowIndex(0, maxDay - 1)
            pickDay?.pickedIndexRelativeToRaw = (day - 1).coerceIn(0, maxDay - 1)
        }
    }

    /**
     * Returns the year and the 1-based month. The month is curM + index in the first year and
     * index + 1 otherwise.
     */
    fun getSelectedDate(): IntArray {
        val yearIndex = pickYear!!.pickedIndexRelativeToRaw
        val monthIndex = pickMonth!!.pickedIndexRelativeToRaw
        return intArrayOf(curY + yearIndex, if (yearIndex == 0) curM + monthIndex else monthIndex + 1)
    }

    val result: Triple<YearItem, YearItem, YearItem>
        get() {
            val yearItem = pickYear?.contentByCurrValue as YearItem
            val monthItem = pickMonth?.contentByCurrValue as YearItem
            val dayItem = pickDay?.contentByCurrValue as YearItem
            return Triple(yearItem, monthItem, dayItem)
        }

    fun getDateParts(timeMili: Long): IntArray {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMili
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DAY_OF_MONTH]
        return intArrayOf(year, month, day)
    }


    /**
     * Rolling day 1 back by one wraps to the last day of the same month without changing the
     * month. For example, February 2023 gives 28.
     */
    private fun daysInMonth(year: Int, month: Int): Int {
        val cal = Calendar.getInstance()
        cal[Calendar.YEAR] = year
        cal[Calendar.MONTH] = month - 1
        cal[Calendar.DAY_OF_MONTH] = 1
        cal.roll(Calendar.DAY_OF_MONTH, -1)
        return cal[Calendar.DAY_OF_MONTH]
    }

    /**
     * Pairs the label shown on the wheel with the number it stands for.
     */
    class YearItem(private val name: String, private val value: Int) : Item {

        fun getValue(): Int {
            return value
        }

        override fun name(): String {
            return name
        }
    }
}
