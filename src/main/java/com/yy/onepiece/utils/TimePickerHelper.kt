/*
 * Builds 24 hour entries, each holding 60 minute entries, as picker JSON. It then clamps the
 * preset time and opens a two-column picker, whose result TimePickerCallback turns into hour and
 * minute ints.
 */
package com.yy.onepiece.utils

import android.content.Context
import androidx.annotation.IntRange
import com.yy.onepiece.ui.widget.dialog.DialogManager
import org.json.JSONArray
import org.json.JSONObject

object TimePickerHelper {
    /**
     * 时间选择器
     */
    fun showTimePicker(context: Context, @IntRange(from=0,to=23) curHour: Int, @IntRange(from=0,to=59) curMinute: Int,
                       listener: (hour: Int, minute: Int) -> Unit) {
        val content = JSONArray()
        for (hour in 0 .. 23) {
            val minutes = JSONArray()
            for(minute in 0 .. 59) {
                val minuteItem = JSONObject()
                // Minutes are zero-padded, so 5 becomes "05分", while hours are not, as in "7时".
                minuteItem.put("title", "${if (minute < 10) "0${minute}" else "$minute"}分")
                minutes.put(minuteItem)
            }
            val hourItem = JSONObject()
            hourItem.put("title", "${hour}时")
            hourItem.put("content", minutes)
            content.put(hourItem)
        }
        val jsStr = JSONObject()
        jsStr.put("content",content)

        // Out-of-range input falls back to 0, so curHour 25 presets "0时"; @IntRange is checked
        // only by lint, not at runtime.
        var c_h = 0
        var c_m = 0
        if (curHour in 0 .. 23) {
           c_h = curHour
        }
        if (curMinute in 0 .. 59) {
            c_m = curMinute
        }
        // The labels use the same padding as the titles, so the preset can match a picker entry.
        val defaultStr = arrayListOf("${c_h}时","${if (c_m < 10) "0${c_m}" else "$c_m"}分")
        DialogManager(context).showMultiPickerWithList(jsStr.toString(), defaultStr, TimePickerCallback(listener))
    }
}
