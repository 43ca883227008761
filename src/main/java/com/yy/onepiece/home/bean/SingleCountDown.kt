/*
 * Holds a server-supplied countdown and classifies it as not started, running or over, with the
 * time left. The current server time is estimated as systemTime plus the realtime elapsed since
 * this object was built, so it keeps advancing without a new fetch. getStatusAndLeftTime may move
 * startTime forward, and isOver reads that field but uses the fixed systemTime snapshot.
 */
package com.yy.onepiece.home.bean

import android.os.SystemClock

import com.google.gson.annotations.SerializedName
import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class SingleCountDown(
    // 0 单次 1 重复
    @SerializedName("count_type")
    var couponType: Int = 0,
    // 未开始的文字
    @SerializedName("wait_word")
    var waitWord: String? = "",
    // 开始后的文字
    @SerializedName("start_word")
    var startWord: String? = "",
    // 结束后的文字
    @SerializedName("end_word")
    var endWord: String? = "",
    // 背景图
    var background: String? = "",
    // 服务器系统时间
    @SerializedName("system_time")
    var systemTime: Long = 0L,
    // 开始时间
    @SerializedName("start_time")
    var startTime: Long = 0L,
    // 结束时间
    @SerializedName("end_time")
    var endTime: Long = 0L,
    // 重复获取时使用的持续时间, 单位秒
    var duration: Int = 0,
    // 重复获取时是否重置, 0 不重置， 1 重置
    var reset: Int = 0

) : BaseItemData() {
    // 本次新实例化的时间
    private val updateTime = SystemClock.elapsedRealtime()

    // 当前的时间
    var currentTime: Long = 0L
        get() = (SystemClock.elapsedRealtime() - updateTime + systemTime)

    /**
     * Times are in milliseconds and duration is in seconds. Example of a repeating, resetting
     * countdown: startTime 0, duration 10, now 25000 skips the first three checks, the loop lifts
     * startTime to 20000, and the result is RUNNING with 5000 left.
     */
    fun getStatusAndLeftTime(): Pair<CountDownState, Long> {
        val nowTime = currentTime
        // 当前时间早于开始的时间
        if (nowTime < startTime) {
            return Pair(CountDownState.UNSTART, startTime - nowTime)
        }
        // 当前时间晚于开始时间, 并且是单次倒计时, 当前时间也早于结束时间
        if (nowTime > startTime && couponType == 0 && nowTime < endTime) {
            return Pair(CountDownState.RUNNING, endTime - nowTime)
        }
        // 当前时间晚于开始时间, 并且是重复倒计时, 当前时间也早于结束时间(开始时间+持续时间)
        if (nowTime > startTime && couponType == 1 && nowTime < startTime + duration * 1000) {
            return Pair(CountDownState.RUNNING, startTime + duration * 1000 - nowTime)
        }
        // 重复倒计时, 并且重置, 当前时间已超过本轮结束时间
        if (couponType == 1 && reset == 1 && duration > 0 && startTime + duration * 1000 < nowTime) {
            // This writes to startTime, so later calls begin from the advanced round rather than
            // the value from the server.
            while (startTime + duration * 1000 < nowTime) {
                startTime += duration * 1000
            }
            return Pair(CountDownState.RUNNING, startTime + duration * 1000 - nowTime)
        }
        // Reached when a single countdown has passed endTime, or a repeating one has passed its
        // round without reset.
        return Pair(CountDownState.OVER, -1L)
    }

    /**
     * 判断本次倒计时是否完全结束
     */
    fun isOver(): Boolean {
        // 单次倒计时,并且系统时间超过结束时间
        return (couponType == 0 && systemTime > endTime)
                // 重复倒计时, 结束时不重置, 并且超过结束时间
                || (couponType == 1 && reset == 0 && systemTime > startTime + duration * 1000)
    }
}
