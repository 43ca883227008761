/*
 * Reads the "index" array from the picker JSON and passes entries 0 and 1 as hour and minute. The
 * columns built by TimePickerHelper start at 0, so each index equals its value. A null or
 * malformed string throws.
 */
package com.yy.onepiece.utils

import com.google.gson.JsonParser
import com.yy.onepiece.ui.widget.dialog.DialogManager

internal class TimePickerCallback(private val listener: (hour: Int, minute: Int) -> Unit): DialogManager.OnMultiPickerCallback {
    override fun onSelected(times: String?) {
        val timeArray = JsonParser().parse(times)
            .asJsonObject
            .getAsJsonArray("index")
        val hour = timeArray[0].asInt
        val minute = timeArray[1].asInt
        listener(hour, minute)
    }
}
