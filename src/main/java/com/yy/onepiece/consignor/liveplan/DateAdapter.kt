/*
 * Supplies a RecyclerView with one row per day, from a fixed start stamp through a few days past
 * today, and tracks which day is selected. The selection is held in selectedDate as a formatted
 * day string. Binding formats each row's stamp the same way and compares it with selectedDate to
 * choose the checked background, recording the matching row in selectedPosition. A row click
 * replaces selectedDate, passes its numeric form to dateChangeListener and rebinds every row so
 * the highlight moves.
 */
package com.yy.onepiece.consignor.liveplan

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.util.DateFormatter
import com.yy.common.util.NumberParser
import com.yy.common.util.TimeFormatter
import com.yy.onepiece.R
import java.util.Calendar
import java.util.Date

class DateAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Millisecond stamps, one per row, filled once in init and not changed by any other code in
     * this class.
     */
    private val dateList = arrayListOf<Long>()

    var dateChangeListener: DateChangeListener? = null

    /**
     * Set only as a side effect when the row matching selectedDate is bound, so it reflects the
     * most recent bind of a matching row.
     */
    var selectedPosition = 0
        private set

    private var selectedDate = "00000000"

    init {
        // getYear counts from 1900 and getMonth is zero-based, so both are shifted to a calendar
        // year and a 1-based month before today's stamp is built.
        val nowYear = Date().year + 1900
        val nowMonth = Date().month + 1
        val nowDay = Date().date

        val firstDateStamp = TimeFormatter.toTimeStamp(2018, 5, 30)
        val lastDateStamp = TimeFormatter.toTimeStamp(nowYear, nowMonth, nowDay) + TimeFormatter.dayMillis(6)
        // Steps dayMillis(1) at a time, so the list holds one stamp per step from firstDateStamp
        // through lastDateStamp inclusive.
        for (dateStamp in firstDateStamp..lastDateStamp step TimeFormatter.dayMillis(1)) {
            dateList.add(dateStamp)
        }
        // Today starts as the selection, in the same format that onBindViewHolder and the click
        // handler compare against.
        selectedDate = TimeFormatter.format(System.currentTimeMillis(),"yearmonday")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_live_plan_date, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val date = dateList[position]
        holder.itemView.findViewById<TextView>(R.id.tv_month).text = TimeFormatter.format(date,"mon-day")
        // Today's row shows a fixed today label instead of the formatted day label.
        if (DateFormatter.isSameDay(Calendar.getInstance(),date)){
            holder.itemView.findViewById<TextView>(R.id.tv_day).text = "今天"
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_day).text = DateFormatter.formatDayLabel(date)
        }

        // The selected day gets the checked background
        if (TimeFormatter.format(date,"yearmonday") == selectedDate) {
            val checkedResid = holder.itemView.context.resources.getDrawable(R.drawable.bg_live_plan_date_checked)
            holder.itemView.background = checkedResid
            selectedPosition = position
        } else {
            holder.itemView.background = holder.itemView.context.resources.getDrawable(R.drawable.bg_live_plan_date_nor)
        }

        // Replaces the selection, reports it as a number, then rebinds all rows so the old row
        // loses the checked background and the new row gains it.
        holder.itemView.setOnClickListener {
            selectedDate = TimeFormatter.format(date,"yearmonday")
            dateChangeListener?.onDateChanged(NumberParser.toLong(selectedDate))
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return dateList.size
    }

    val selectedTime: Long get() {
        return NumberParser.toLong(selectedDate)
    }

    /**
     * The return inside the inline forEachIndexed exits indexOfToday itself, giving the first
     * same-day index; 0 is returned when no stamp falls on today.
     */
    fun indexOfToday(): Int {
        dateList.forEachIndexed { index, date ->
            if (DateFormatter.isSameDay(Calendar.getInstance(),date)) {
                return index
            }
        }
        return 0
    }

    interface DateChangeListener {
        fun onDateChanged(day: Long)
    }

}
