/*
 * Shows an hour picker and a minute picker, filled with 0–23 and 00–59 and set to the current
 * time, and reads or writes the choice as an "HH:mm" string. The pickers are looked up in
 * onFinishInflate, so they stay null until it runs, and the setters skip them while they are null.
 */
package com.yy.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.yy.common.R
import com.yy.common.ui.widget.NumberPickerView
import java.util.ArrayList
import java.util.Calendar

/**
 * 时间选择：小时和分钟双快
 */
class NoticePickTimeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    var pickerHour: NumberPickerView? = null
    var pickerMin: NumberPickerView? = null

    init {
        View.inflate(context, R.layout.layout_notice_pick_time, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        pickerHour = findViewById(R.id.picker1)
        pickerMin = findViewById(R.id.picker2)
        initPickers()
    }

    /**
     * 设置时间
     *
     * @param time "HH:mm"
     */
    fun setTime(time: String) {
        // e.g. "9:05" gives hour 9 and minute 5; a missing part or a non-number is swallowed,
        // possibly after the hour has already been set.
        val arr = time.split(":")
        try {
            pickerHour?.setPickedIndexRelativeToRaw(arr[0].toInt())
            pickerMin?.setPickedIndexRelativeToRaw(arr[1].toInt())
        } catch (t: Throwable) {
        }
    }

    private fun initPickers() {
        // Each item's value equals its index, which lets setPickedIndexRelativeToRaw take an hour
        // or minute directly; hour labels are unpadded, minute labels zero-padded.
        val hours = ArrayList<TimeItem>(24)
        for (i in 0 until 24) {
            val item = TimeItem("" + i, i)
            hours.add(item)
        }
        val min = ArrayList<TimeItem>(60)
        for (i in 0 until 60) {
            val item = TimeItem(if (i >= 10) "" + i else "0$i", i)
            min.add(item)
        }
        pickerHour?.let {
            val value = hours.toTypedArray()
            it.setDisplayedValues(value)
            it.setMinAndMaxShowIndex(0, hours.size - 1)
        }
        pickerMin?.let {
            val value = min.toTypedArray()
            it.setDisplayedValues(value)
            it.setMinAndMaxShowIndex(0, min.size - 1)
        }
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        pickerHour?.let {
            it.setPickedIndexRelativeToRaw(hour)
        }

        pickerMin?.let {
            it.setPickedIndexRelativeToRaw(calendar.get(Calendar.MINUTE))
        }
    }

    /**
     * Expects both pickers to be present with TimeItem contents; otherwise the cast throws.
     */
    fun getTime(): Pair<TimeItem, TimeItem> {
        val hour = pickerHour?.contentByCurrValue as TimeItem
        val min = pickerMin?.contentByCurrValue as TimeItem
        return Pair(hour, min)
    }

    /**
     * Pads each part to two digits, e.g. hour 7 and minute 5 give "07:05".
     */
    fun getTimeToStr(): String {
        val hour = (pickerHour?.contentByCurrValue as TimeItem).getValue()
        val min = (pickerMin?.contentByCurrValue as TimeItem).getValue()
        val sb = StringBuffer()
            .append(if (hour < 10) "0$hour" else "$hour")
            .append(":")
            .append(if (min < 10) "0$min" else "$min")

        return sb.toString()
    }

    /**
     * name is the label the picker shows; value is the numeric hour or minute.
     */
    class TimeItem(private val name: String, private val value: Int) : NumberPickerView.Item {

        fun getValue() = value

        override fun name(): String {
            return name
        }
    }
}
