package com.yy.onepiece.product.createauction

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.yy.common.util.ToastUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Picks the start of an auction (or the end of an activity) from a list of options. The timed
 * start and a custom option open a day and time picker. The listener gets the picked position and
 * the picked time as a timestamp, or -1 when the option carries no time.
 */
class AuctionTimeSelector : DialogFragment() {

    fun interface SelectAuctionTimeListener {
        fun onSelect(pos: Int, timeStamp: Long)
    }

    enum class StartOrEndType(val value: Int) {
        AUTO_START(1),
        MANUAL_START(2),
        TIMED_START(3),
        DURATION(4)
    }

    /** A preset option: its label and duration in ms; a custom option asks for an end time instead. */
    class TimeOption(val name: String, val time: Long, var checked: Boolean = false, val custom: Boolean = false)

    /** Days offered start at the day of _startTime, _maxCount of them; a picked time must lie after _startTime. */
    class DayTimePicker(val _startTime: Long, val _maxCount: Int)

    @JvmField
    var listener: SelectAuctionTimeListener? = null

    private var title = ""
    private var names: List<String> = emptyList()
    private var types: List<StartOrEndType> = emptyList()
    private var customs: List<Boolean> = emptyList()
    private var checkedIndex = -1
    private var picker = DayTimePicker(System.currentTimeMillis(), 7)

    fun setListener(l: SelectAuctionTimeListener?) {
        listener = l
    }

    fun setOnSelectListener(l: SelectAuctionTimeListener?) {
        listener = l
    }

    fun getStartOrEndTypeAt(pos: Int): StartOrEndType = types.getOrElse(pos) { StartOrEndType.DURATION }

    /** Offers an immediate and a timed start; mode 3 (auction-mode sellers) also a manual start. */
    fun showWithStartType(fm: FragmentManager?, mode: Int, startType: Int, startTime: Long) {
        val list = mutableListOf(StartOrEndType.AUTO_START)
        if (mode == 3) list.add(StartOrEndType.MANUAL_START)
        list.add(StartOrEndType.TIMED_START)
        showStartTypes(fm, list, list.indexOfFirst { it.value == startType }, startTime)
    }

    /** Position 0 is an immediate start (startType 1), position 1 a timed start (startType 2). */
    fun showTimedStart(fm: FragmentManager?, startType: Int, startTime: Long) {
        showStartTypes(fm, listOf(StartOrEndType.AUTO_START, StartOrEndType.TIMED_START), startType - 1, startTime)
    }

    fun showCustomOptions(fm: FragmentManager?, title: String, items: List<TimeOption>, picker: DayTimePicker) {
        this.title = title
        names = items.map { it.name }
        types = items.map { StartOrEndType.DURATION }
        customs = items.map { it.custom }
        checkedIndex = items.indexOfFirst { it.checked }
        this.picker = picker
        showOn(fm)
    }

    private fun showStartTypes(fm: FragmentManager?, list: List<StartOrEndType>, checked: Int, startTime: Long) {
        names = list.map {
            when (it) {
                StartOrEndType.AUTO_START -> "立即开始"
                StartOrEndType.MANUAL_START -> "手动开始"
                else -> "定时开始"
            }
        }
        types = list
        customs = list.map { it == StartOrEndType.TIMED_START }
        checkedIndex = checked
        picker = DayTimePicker(System.currentTimeMillis(), 7)
        showOn(fm)
    }

    private fun showOn(fm: FragmentManager?) {
        if (fm == null || isAdded) return
        show(fm, "AuctionTimeSelector")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The options live in this instance only, so a copy restored by the system has none.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        if (title.isNotEmpty()) builder.setTitle(title)
        builder.setSingleChoiceItems(names.toTypedArray(), checkedIndex) { dialog, which ->
            if (customs.getOrElse(which) { false }) {
                showDayTimePicker(which)
            } else {
                listener?.onSelect(which, -1L)
            }
            dialog.dismiss()
        }
        return builder.create()
    }

    private fun showDayTimePicker(pos: Int) {
        val context = activity ?: return
        val dayStart = Calendar.getInstance().apply {
            timeInMillis = picker._startTime
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        val dayCount = Math.max(1, picker._maxCount)
        val format = SimpleDateFormat("M月d日", Locale.CHINA)
        val dayPicker = NumberPicker(context).apply {
            minValue = 0
            maxValue = dayCount - 1
            displayedValues = Array(dayCount) { format.format(dayStart + it * DAY_MS) }
        }
        val hourPicker = NumberPicker(context).apply {
            minValue = 0
            maxValue = 23
        }
        val minutePicker = NumberPicker(context).apply {
            minValue = 0
            maxValue = 11
            displayedValues = Array(12) { String.format(Locale.CHINA, "%02d", it * 5) }
        }
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(dayPicker)
            addView(hourPicker)
            addView(minutePicker)
        }
        AlertDialog.Builder(context)
            .setView(layout)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ ->
                val time = dayStart + dayPicker.value * DAY_MS + hourPicker.value * HOUR_MS + minutePicker.value * 5 * MINUTE_MS
                if (time <= picker._startTime) {
                    ToastUtil.show("请选择晚于当前的时间")
                } else {
                    listener?.onSelect(pos, time)
                }
            }
            .show()
    }

    private companion object {
        const val MINUTE_MS = 60 * 1000L
        const val HOUR_MS = 60 * MINUTE_MS
        const val DAY_MS = 24 * HOUR_MS
    }
}
