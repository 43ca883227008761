/*
 * Orders dated records newest first, and is exposed as DataCenterDates.dateComparator: a larger
 * datetime compares as smaller, so datetime 200 sorts before 100, and equal values return 0.
 */
package com.yy.onepiece.datacenter

import com.yy.onepiece.datacenter.api.AbsConfigDataWithDate
import java.util.Comparator

internal object DatetimeComparator : Comparator<AbsConfigDataWithDate> {
   override fun compare(o1: AbsConfigDataWithDate, o2: AbsConfigDataWithDate): Int {
        return compareByDatetime(o1, o2)
    }

    /**
     * 降序
     */
    fun compareByDatetime(o1: AbsConfigDataWithDate, o2: AbsConfigDataWithDate): Int {
        return when {
            o1.datetime > o2.datetime -> {
                -1
            }
            o1.datetime < o2.datetime -> {
                1
            }
            else -> {
                0
            }
        }

    }
}
