/*
 * Holds a day's display name together with an integer value, as a data class.
 */
package com.yy.onepiece.mobilelive.notice

data class NoticeDay (
        val name: String,
        val value: Int) {

}
