/*
 * Drives a two-column picker dialog for choosing a half-hour-aligned time range on one date,
 * leaving out ranges that clash with existing segments. setPickerView fills the start column with
 * free slots and rebuilds the end column whenever the start changes. getSelectedJson then packs
 * both choices into the JSON that the presenter's picker callback reads. Each check compares times
 * as numbers parsed from hhmm strings against the records map, whose keys are starts and whose
 * values are ends.
 */
package com.yy.onepiece.consignor.addVendorTime

import android.view.View
import com.yy.common.ui.widget.NumberPickerView
import com.yy.common.util.NumberParser
import com.yy.common.util.ToastUtil
import com.yy.onepiece.ui.widget.dialog.DialogManager
import org.json.JSONObject

class VendorTimePickerController(
    private val existingRecords: Map<String, String>?,
    private val serverTime: String,
    private val selectedDate: String
) : DialogManager.IMultiPickerControl {

    private var startPicker: NumberPickerView? = null
    private var endPicker: NumberPickerView? = null

    /**
     * The third picker is hidden. If no start slot is free, the start column is hidden and the end
     * column is never filled, so getSelectedJson returns an empty string.
     */
    override fun setPickerView(picker1: NumberPickerView?, picker2: NumberPickerView?, picker3: NumberPickerView?) {
        startPicker = picker1
        endPicker = picker2
        if (picker3 != null) picker3.visibility = View.GONE

        val items = ArrayList<NumberPickerView.Item>()
        // half-hour start slots from 00:00 to 23:30
        for (i in 0..47) {
            val hour = i / 2
            val hourStr = if (hour > 9) hour.toString() else "0$hour"
            // Even i gives "00" and odd i gives "30"; for example, i = 13 is hour 6, so the slot
            // is "0630".
            val minStr = if (i % 2 * 30 == 0) "00" else "30"
            // Past slots and slots inside an existing segment are left out, so list positions do
            // not map directly to times.
            if (isSlotAvailable("$hourStr$minStr")) {
                items.add(Item("$hourStr:$minStr", "$hourStr$minStr"))
            }
        }
        if (items.isEmpty()) {
            ToastUtil.showToast("无可选播货时段")
            startPicker?.visibility = View.GONE
            return
        }
        // The range is narrowed to 0..0 before the new values are set and only widened to the new
        // size afterwards; the end picker follows the same order.
        picker1?.setMinAndMaxValue(0, 0)
        picker1?.displayedValues = items.toTypedArray()
        picker1?.setMinAndMaxValue(0, items.size - 1)
        picker1?.setOnValueChangedListener { _, _, i -> refreshEndPicker(i) }
        // Builds the end list for whichever start is selected at first.
        refreshEndPicker(startPicker?.value ?: 0)
    }

    private fun refreshEndPicker(startIndex: Int) {
        val items = ArrayList<NumberPickerView.Item>()
        // half-hour end slots from 00:00 up to 24:00
        for (i in 0..48) {
            val hour = i / 2
            val hourStr = if (hour > 9) hour.toString() else "0$hour"
            val minStr = if (i % 2 * 30 == 0) "00" else "30"
            // Read by index from the filtered start list, not from i.
            val startTime = (startPicker!!.displayedValues[startIndex] as Item).time
            // End slots are checked only for order and clashes, not against the server time, since
            // the start already passed that check.
            if (isRangeAvailable(startTime, "$hourStr$minStr")) {
                items.add(Item("$hourStr:$minStr", "$hourStr$minStr"))
            }
        }
        if (items.isNotEmpty()) {
            endPicker?.visibility = View.VISIBLE
            endPicker?.setMinAndMaxValue(0, 0)
            endPicker?.displayedValues = items.toTypedArray()
            endPicker?.setMinAndMaxValue(0, items.size - 1)
        } else {
            // With no valid end, the column is hidden, and getSelectedJson treats that as no
            // selection.
            endPicker?.visibility = View.GONE
        }
    }

    private fun isSlotAvailable(time: String): Boolean {
        val t = NumberParser.parseLong(time)
        // selectedDate followed by the slot digits forms one number, which is compared with
        // serverTime parsed the same way.
        val now = NumberParser.parseLong(selectedDate + time)
        if (now < NumberParser.parseLong(serverTime)) return false
        if (existingRecords == null) return true
        for ((key, value) in existingRecords) {
            val s = NumberParser.parseLong(key)
            val e = NumberParser.parseLong(value)
            // The check is half-open: a slot at a segment's start is taken, and a slot at its end
            // is free.
            if (s <= t && t < e) return false
        }
        return true
    }

    private fun isRangeAvailable(s: String, e: String): Boolean {
        val start = NumberParser.parseLong(s)
        val end = NumberParser.parseLong(e)
        // Rejects empty or reversed ranges, so an accepted end is always after its start.
        if (start >= end) return false
        if (existingRecords == null) return true
        for ((key, value) in existingRecords) {
            if (overlaps(NumberParser.parseLong(key), NumberParser.parseLong(value), start, end)) return false
        }
        return true
    }

    override fun checkDataValid(): Boolean = true

    override fun getSelectedJson(): String {
        if (endPicker?.visibility == View.GONE || startPicker?.visibility == View.GONE) return ""
        val obj = JSONObject()
        val start = JSONObject()
        val s = startPicker!!.displayedValues[startPicker!!.value] as Item
        start.put("text", s.text)
        start.put("time", s.time)
        val end = JSONObject()
        val e = endPicker!!.displayedValues[endPicker!!.value] as Item
        end.put("text", e.text)
        end.put("time", e.time)
        obj.put("day", start)
        obj.put("endTime", end)
        return obj.toString()
    }

    /**
     * The intervals are half-open, so 0900–1000 and 1000–1100 do not overlap because 1000 < 1000
     * is false.
     */
    private fun overlaps(s1: Long, e1: Long, s2: Long, e2: Long): Boolean = s1 < e2 && s2 < e1

    /**
     * text is the label shown; time is the hhmm value used in the checks and in the returned JSON.
     */
    class Item(val text: String, val time: String) : NumberPickerView.Item {
        override fun name(): String = text
    }
}
