/*
 * Builds auction end-time choices from a fixed list of hour slots. getTimeSlot picks the first
 * slot after a given time, and getTimeOptions builds a mixed list of strings and TimeType entries.
 * That list holds a header, three durations (type 1, in seconds), then day labels and hour entries
 * (type 2, epoch millis) spanning 48 hours. formatDayLabel tags days relative to the current date.
 */
package com.yy.onepiece.product.logic

import com.yy.onepiece.product.bean.TimeType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class TimeSlotUtil {

  companion object {
    /**
     * Slot 24 relies on the lenient default Calendar, where setting HOUR_OF_DAY to 24 rolls over
     * to the next day's 00:00.
     */
    private var hourSlots = listOf(
        10, 12, 16, 17, 19, 20, 21, 22, 23, 24
    )

    fun getHourSlots() = hourSlots


    @JvmStatic
    fun getTimeSlot(timeInMillis : Long): TimeType {
      var time = timeInMillis
      val currentTime = System.currentTimeMillis()
      // Zero or past times are replaced by now, so a slot is never in the past.
      if (time == 0L || time < currentTime) {
        time = currentTime
      }
      val cal = Calendar.getInstance()
      cal.timeInMillis = time

      // 取第一个晚于 time 的整点时段
      var index = 0
      // The 24 slot is always later than any time of the day, so the loop always breaks with index
      // 0..9; at 15:30 slots 10 and 12 are skipped and 16:00 gives index 2.
      for (hour in getHourSlots()) {
        cal.set(Calendar.HOUR_OF_DAY, hour)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        val curTime = cal.timeInMillis
        if (curTime > time) {
          break
        }
        index += 1
      }
      val hour  = formatDateTime(cal.timeInMillis)
      return TimeType(2,hour,cal.timeInMillis,index)
    }

    @JvmStatic
    fun formatDateTime(timeInMillis : Long):String {
      return SimpleDateFormat("MM月dd日HH:mm").format(Date(timeInMillis))
    }

    @JvmStatic
    fun getDurationOptions(): List<Any> {
      val list = mutableListOf<Any>()
      list.add("截拍时间")
      list.add(TimeType(1,"60秒",1 * 60L,0))
      list.add(TimeType(1,"3分钟",3 * 60L,0))
      list.add(TimeType(1,"10分钟",10 * 60L,0))
      return list
    }



    @JvmStatic
    fun getTimeOptions(firstElement: TimeType): List<Any> {

        // 172800000 ms is 48 hours after the first slot.
        val  startTime = firstElement.timeStamps
        // 向后两天
        val endTime = startTime+172800000
        val list = mutableListOf<Any>()
        list.add("截拍时间")
        list.add(TimeType(1,"60秒",1 * 60L,0))
        list.add(TimeType(1,"3分钟",3 * 60L,0))
        list.add(TimeType(1,"10分钟",10 * 60L,0))
        val cal = Calendar.getInstance()
        cal.timeInMillis = startTime
        var needShowDayInfo  = false
        var index = firstElement.index
       // A midnight start is shown as 24:00 of the previous day; cal moves back one hour so
       // setting hour 24 lands on startTime again, then cal is reset to startTime.
       if(cal.get(Calendar.HOUR_OF_DAY) == 0) {
         // 零点属于前一天的 24:00
         needShowDayInfo = true
         cal.timeInMillis = startTime-3600000
         list.add(formatDayLabel(startTime-3600000))
       }else{
         list.add(formatDayLabel(startTime))
       }
        var curTime : Long= 0x00L
        // When the slots run out, a day label for cal's current day is added and index restarts at
        // 0; curTime tracks the last slot set, so the loop ends after one slot past endTime.
        while (curTime < endTime ) {
          if(index < getHourSlots().size) {
            cal.set(Calendar.HOUR_OF_DAY, getHourSlots()[index])
            var timeStr = formatHourMinute(cal.timeInMillis)
            if(timeStr == "00:00"){
              timeStr = "24:00"
            }
            list.add(TimeType(2,timeStr,cal.timeInMillis,index))
            index+=1
            if (needShowDayInfo ) {
              needShowDayInfo = false
              cal.timeInMillis = startTime
            }
          }else{
            index = 0
            list.add(formatDayLabel(cal.timeInMillis))
          }
          curTime = cal.timeInMillis
        }
      if(list.isNotEmpty()) {
        // Drops the entry that passed endTime, then a trailing day label if one is left.
        list.removeAt(list.size - 1)
      }
      if(list.last() is String){
        list.removeAt(list.size - 1)
      }
      return list
    }

    @JvmStatic
    fun formatHourMinute(timeInMillis : Long) :String {
      var value = SimpleDateFormat("HH:mm").format(Date(timeInMillis)).toString()
      return value
    }

    @JvmStatic
    fun formatDayLabel(curTime: Long): String {
      // Compares only day-of-month with today, tomorrow and the day after; any other day gets an
      // empty suffix after the space.
      var cals = Calendar.getInstance()
      var calDate  = Calendar.getInstance()
      calDate.timeInMillis = System.currentTimeMillis()
      cals.timeInMillis = curTime
      val today = calDate.get(Calendar.DAY_OF_MONTH)
      val day = cals.get(Calendar.DAY_OF_MONTH)
      calDate.add(Calendar.DAY_OF_MONTH, 1)
      val tomorrow = calDate.get(Calendar.DAY_OF_MONTH)
      calDate.add(Calendar.DAY_OF_MONTH, 1)
      val dayAfter = calDate.get(Calendar.DAY_OF_MONTH)
      var value = ""
      if (today == day) {
        value= "(今天)"
      } else if (tomorrow == day) {
        value= "(明天)"
      } else if (dayAfter == day) {
        value= "(后天)"
      }
      return SimpleDateFormat("MM月dd日").format(Date(cals.timeInMillis)) + " " +value
    }
  }
}
