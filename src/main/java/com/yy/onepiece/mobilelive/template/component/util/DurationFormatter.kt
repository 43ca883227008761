/*
 * Turns a count of seconds into Chinese duration text.
 */
package com.yy.onepiece.mobilelive.template.component.util

object DurationFormatter {
    @JvmStatic
    fun formatDuration(second: Long): String {
        val hour = second / 3600L
        val minute = second % 3600L / 60L
        val leftSecond = second % 60L

        // Above an hour the units are joined: 3725 gives hour 1, minute 2, second 5, so
        // "1小时2分钟5秒". 3605 gives "1小时0分钟5秒", and 7200 gives "2小时". Exactly 3600 falls to the when
        // and matches "1小时". Other values at or below an hour print as seconds, so 90 gives "90秒".
        return if (second > 60 * 60) {
            if (leftSecond > 0) "${hour}小时${minute}分钟${leftSecond}秒"
            else if (minute > 0) "${hour}小时${minute}分钟"
            else "${hour}小时"
        } else {
            when (second) {
                30L -> "30秒"
                60L -> "60秒"
                120L -> "2分钟"
                180L -> "3分钟"
                300L -> "5分钟"
                600L -> "10分钟"
                1800L -> "30分钟"
                60L * 60L -> "1小时"
                else -> "${second}秒"
            }
        }
    }
}
