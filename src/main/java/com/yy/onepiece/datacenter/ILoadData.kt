/*
 * Loads data for a time span; both bounds default to yesterday's range.
 */
package com.yy.onepiece.datacenter

/**
 * 加载进入监听器
 */
interface ILoadData {
    fun loadData(startTime: Long = DataCenterDates.yesterdayRange[0], endTime: Long = DataCenterDates.yesterdayRange[1])
}
