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
class AuctionTimeSelector {

    /** A preset duration in milliseconds, or the option that opens the day and time picker. */
    class TimeOption(val name: String, val time: Long, var checked: Boolean = false, val custom: Boolean = false)

    /** The days offered for a custom end time: [_maxCount] days from the day of [_startTime]. */
    class DayTimePicker(val _startTime: Long, val _maxCount: Int)

    fun interface SelectAuctionTimeListener {
        fun onSelect(index: Int, timeStamp: Long)
    }

    var listener: SelectAuctionTimeListener? = null

    fun showCustomOptions(manager: FragmentManager?, title: String, options: List<TimeOption>, picker: DayTimePicker) {
        val dialog = OptionsDialog()
        dialog.selector = this
        dialog.title = title
        dialog.options = options
        dialog.dayPicker = picker
        manager?.let { dialog.show(it, "AuctionTimeSelector") }
    }

    private fun select(options: List<TimeOption>, index: Int, timeStamp: Long) {
        options.forEach { it.checked = false }
        options[index].checked = true
        listener?.onSelect(index, timeStamp)
    }

    /** The list of options; rebuilt by the system without its selector, it offers nothing. */
    class OptionsDialog : DialogFragment() {
        var selector: AuctionTimeSelector? = null
        var title: String = ""
        var options: List<TimeOption> = emptyList()
        var dayPicker: DayTimePicker? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val labels = options.map { if (it.name.isNotEmpty()) it.name else TimeFormatter.formatDuration(it.time) }.toTypedArray()
            return AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setSingleChoiceItems(labels, options.indexOfFirst { it.checked }) { dialog, which ->
                    val context = requireContext()
                    dialog.dismiss()
                    if (options[which].custom) {
                        pickDay(context, which)
                    } else {
                        selector?.select(options, which, 0L)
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
                        selector?.select(options, index, day.timeInMillis)
                    }, day.get(Calendar.HOUR_OF_DAY), day.get(Calendar.MINUTE), true).show()
                }
                .show()
        }
    }
}
