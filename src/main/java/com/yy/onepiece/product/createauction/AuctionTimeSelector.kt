package com.yy.onepiece.product.createauction

import android.app.AlertDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.yy.common.util.TimeFormatter
import java.util.Calendar

/**
 * Lets the seller pick an end time: one of the preset durations, or, through the custom option,
 * a day within the picker's range and a time of that day. The listener gets the option's index
 * and 0 for a preset, or the index and the chosen timestamp for the custom option.
 */
class AuctionTimeSelector : DialogFragment() {

    /** A preset duration in milliseconds, or the option that opens the day and time picker. */
    class TimeOption(val name: String, val time: Long, var checked: Boolean = false, val custom: Boolean = false)

    /** The days offered for a custom end time: [_maxCount] days from the day of [_startTime]. */
    class DayTimePicker(val _startTime: Long, val _maxCount: Int)

    fun interface SelectAuctionTimeListener {
        fun onSelect(index: Int, timeStamp: Long)
    }

    var listener: SelectAuctionTimeListener? = null

    private var title: String = ""
    private var options: List<TimeOption> = emptyList()
    private var dayPicker: DayTimePicker? = null

    fun showCustomOptions(manager: FragmentManager?, title: String, options: List<TimeOption>, picker: DayTimePicker) {
        this.title = title
        this.options = options
        this.dayPicker = picker
        manager?.let { show(it, "AuctionTimeSelector") }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val labels = options.map { if (it.name.isNotEmpty()) it.name else TimeFormatter.formatDuration(it.time) }.toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setSingleChoiceItems(labels, options.indexOfFirst { it.checked }) { dialog, which ->
                val context = requireContext()
                dialog.dismiss()
                val option = options[which]
                if (option.custom) {
                    pickDay(context, which)
                } else {
                    options.forEach { it.checked = false }
                    option.checked = true
                    listener?.onSelect(which, 0L)
                }
            }
            .create()
    }

    private fun pickDay(context: Context, index: Int) {
        val picker = dayPicker ?: return
        val days = (0 until picker._maxCount).map { picker._startTime + TimeFormatter.dayMillis(it) }
        val labels = days.map { TimeFormatter.format(it, "mon-day") }.toTypedArray()
        AlertDialog.Builder(context)
            .setItems(labels) { _, which ->
                val day = Calendar.getInstance().apply { timeInMillis = days[which] }
                TimePickerDialog(context, { _, hour, minute ->
                    day.set(Calendar.HOUR_OF_DAY, hour)
                    day.set(Calendar.MINUTE, minute)
                    day.set(Calendar.SECOND, 0)
                    day.set(Calendar.MILLISECOND, 0)
                    options.forEach { it.checked = false }
                    options[index].checked = true
                    listener?.onSelect(index, day.timeInMillis)
                }, day.get(Calendar.HOUR_OF_DAY), day.get(Calendar.MINUTE), true).show()
            }
            .show()
    }
}
