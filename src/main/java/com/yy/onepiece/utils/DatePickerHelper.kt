/*
 * Builds nested year, month and day JSON for the current year and the next one, then opens a
 * three-column DialogManager picker preset to today. The selection string is handed unchanged to
 * listener through PickerCallback.
 */
package com.yy.onepiece.utils

import android.content.Context
import com.yy.common.util.TimeFormatter
import com.yy.onepiece.ui.widget.dialog.DialogManager
import org.json.JSONArray
import org.json.JSONObject

class DatePickerHelper {
    companion object {
        fun showDatePicker(context: Context, listener: (time: String?) -> Unit) {
            val time = System.currentTimeMillis()
            var content = JSONArray()
            val startYear = TimeFormatter.getYear(time)
            val currentMonth = TimeFormatter.getMonth(time)
            val currentDay = TimeFormatter.getDay(time)
            // Covers exactly two years. Each month lists days 1 to getDaysInMonth for that year
            // and month, so February's length is looked up per year.
            for (year in startYear .. (startYear + 1)) {
                val month = JSONArray()
                for (monthValue in 1 .. 12) {
                    val day = JSONArray()
                    val maxDay = TimeFormatter.getDaysInMonth(year, monthValue)
                    for (i in 1 .. maxDay) {
                        val dayItem = JSONObject()
                        dayItem.put("title", "${i}日")
                        day.put(dayItem)
                    }
                    val monthItem = JSONObject()
                    monthItem.put("title", "${monthValue}月")
                    monthItem.put("content", day)
                    month.put(monthItem)
                }
                val yearItem = JSONObject()
                yearItem.put("title", "${year}年")
                yearItem.put("content", month)
                content.put(yearItem)
            }

            val jsStr = JSONObject()
            jsStr.put("content", content)
            // The preset labels use the same unpadded form as the titles above, such as "3月" and
            // "7日", so they can match entries in the picker.
            val defaultStr = arrayListOf("${startYear}年", "${currentMonth}月", "${currentDay}日")
            DialogManager(context).showMultiPickerWithList(jsStr.toString(), defaultStr, PickerCallback(listener))
        }

    }
}
