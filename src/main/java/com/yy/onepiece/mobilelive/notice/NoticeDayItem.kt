package com.yy.onepiece.mobilelive.notice

/**
 * One day of the week that a live notice can repeat on: its shown name and its number (1..7), which orders the days.
 */
class NoticeDayItem(val name: String, private val value: Int) {
    fun getValue(): Int = value
}
