/*
 * Computes noon-hour instants and ranges for yesterday, the day before, a weekly span and a
 * monthly span, plus helpers that reuse overview items, pick a per-user key and sort dated records
 * newest first. The ranges are companion properties, so each is computed once when the companion
 * is first initialized and then stays the same for the rest of the process. Formats reads the day
 * values to test yyyyMMdd integers.
 */
package com.yy.onepiece.datacenter

import android.view.View
import com.cynelix.core.auth.AuthCore
import com.yy.common.util.BasicConfig
import com.yy.onepiece.buyerData.BuyerDataConfig
import com.yy.onepiece.datacenter.api.AbsConfigDataWithDate
import com.yy.onepiece.datacenter.overview.OverviewItem
import java.util.Calendar
import java.util.Comparator

internal class DataCenterDates {
    companion object {
        private fun computeBeforeYesterdayRange(): Array<Long> {
            val cal = Calendar.getInstance()
            cal.timeInMillis = System.currentTimeMillis()
            // 固定为中午12点
            cal[Calendar.HOUR_OF_DAY] = 12
            //前天~
            cal.add(Calendar.DATE, -2)
            // Only the hour is set to noon; minutes, seconds and milliseconds keep their current
            // values. Start and end are the same instant.
            val time = cal.timeInMillis
            return arrayOf(time, time)
        }

        val beforeYesterdayRange = computeBeforeYesterdayRange()


        private fun computeYesterdayRange(): Array<Long> {
            val cal = Calendar.getInstance()
            cal.timeInMillis = System.currentTimeMillis()
            // 固定为中午12点
            cal[Calendar.HOUR_OF_DAY] = 12
            //昨天
            cal.add(Calendar.DATE, -1)
            val time = cal.timeInMillis
            return arrayOf(time, time)
        }

        val yesterdayRange = computeYesterdayRange()

        private fun computeLastWeekStart(): Long {
            val cal1 = Calendar.getInstance()
            cal1.timeInMillis = System.currentTimeMillis()
            // 固定为中午12点
            cal1[Calendar.HOUR_OF_DAY] = 12

            // 上周一为开始时间
            cal1.add(Calendar.WEEK_OF_YEAR, -1)
            // 2 is Calendar.MONDAY. Setting DAY_OF_WEEK stays inside the week reached by the
            // minus-one-week step, as bounded by the calendar's first day of week.
            cal1[Calendar.DAY_OF_WEEK] = 2
            return cal1.timeInMillis
        }

        private fun computeLastWeekEnd(): Long {
            val cal2 = Calendar.getInstance()
            cal2.timeInMillis = System.currentTimeMillis()
            // 固定为中午12点
            cal2[Calendar.HOUR_OF_DAY] = 12
            // 1 is Calendar.SUNDAY, picked inside the current week as the calendar's first day of
            // week bounds it; the add below then moves seven days later.
            cal2[Calendar.DAY_OF_WEEK] = 1
            // 再加一周为最后时间
            cal2.add(Calendar.WEEK_OF_YEAR, 1)
            return cal2.timeInMillis
        }

        val lastWeekRange = arrayOf(computeLastWeekStart(), computeLastWeekEnd())

        private fun computeLastMonthStart(): Long {
            val cal1 = Calendar.getInstance()
            cal1.timeInMillis = System.currentTimeMillis()
            // 固定为中午12点
            cal1[Calendar.HOUR_OF_DAY] = 12
            cal1.add(Calendar.MONTH, -1)
            cal1[Calendar.DAY_OF_MONTH] = 1
            return cal1.timeInMillis
        }

        private fun computeLastMonthEnd(): Long {
            val cal2 = Calendar.getInstance()
            cal2.timeInMillis = System.currentTimeMillis()
            // 固定为中午12点
            cal2[Calendar.HOUR_OF_DAY] = 12
            // 本月的最后一天为结束时间
            cal2.add(Calendar.MONTH, 1)
            // Stepping to the next month's first day and back one day lands on this month's last
            // day, whatever its length, so this range runs from the previous month's first day to
            // this month's last day.
            cal2[Calendar.DAY_OF_MONTH] = 1
            cal2.add(Calendar.DATE, -1)
            return cal2.timeInMillis
        }

        val lastMonthRange = arrayOf(computeLastMonthStart(), computeLastMonthEnd())


        /**
         * Removes the first item whose weight equals index from itemList and returns it, so it
         * cannot be handed out twice. A found item keeps its own texts and listener; a new
         * OverviewItem is built only when nothing matches. Returning right after remove means the
         * loop never iterates the changed list.
         */
        public fun findOrCreateItem(itemList: ArrayList<OverviewItem>, left: String, right: String, index: Int, listener: View.OnClickListener): OverviewItem {
            for (item in itemList) {
                if (item.weight == index) {
                    itemList.remove(item)
                    return item;
                }
            }
            return OverviewItem(left, right, index, listener)
        }

        public fun findOrCreateItem(itemList: ArrayList<OverviewItem>, left: String, index: Int, listener: View.OnClickListener): OverviewItem {
            for (item in itemList) {
                if (item.weight == index) {
                    itemList.remove(item)
                    return item;
                }
            }
            return OverviewItem(left, index, listener)
        }


        public fun getUserKey(): String {
            val config = BasicConfig.getInstance()
            // A debuggable build with a positive test uid gets "uid_42" for uid 42; otherwise the
            // auth token is the key.
            return if (config.isDebuggable() && BuyerDataConfig.getTestUid() > 0) {
                "uid_${BuyerDataConfig.getTestUid()}"
            } else {
                AuthCore.getToken()
            }
        }


        // 按 datetime 降序
        internal val dateComparator: Comparator<AbsConfigDataWithDate> = DatetimeComparator
    }
}
