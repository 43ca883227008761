/*
 * Tracks red dots per user by storing two timestamps for each position: the latest red-dot time
 * and the last clicked time. A dot shows only while the red-dot time is strictly greater than the
 * clicked time. updateRedDot raises that time, and clearRedDot copies it into the clicked time.
 * Each change is broadcast as a RedDotEvent over RxBus. Preferences are looked up by the current
 * AuthCore userId on every access, so stored state follows whichever user is signed in.
 */
package com.cynelix.core.reddot

import com.cynelix.core.auth.AuthCore
import com.cynelix.core.auth.IAuthNotify
import com.yy.common.notification.NotificationCenter
import com.yy.common.rx.RxBus
import com.yy.common.util.prefs.KeyedPreferences
import com.yy.onepiece.annotation.Observe

/**
 * 红点管理：按用户记录各位置的红点时间和点击时间
 */
class RedDotManager {
    companion object {
        /**
         * Renames the delegated property's JVM getter so it does not clash with getInstance()
         * below.
         */
        @get:JvmName("lazyInstance")
        private val instance by lazy { RedDotManager() }
        fun getInstance() = instance
    }

    init {
        // Registers this instance so the @Observe method below receives auth notifications.
        NotificationCenter.addObserver(this)
    }

    @Observe(cls = IAuthNotify::class)
    fun onAuthChanged(oldUserId: Long, newUserId: Long) {
        // When the new user id is 0, both known positions are told to hide their dots, but stored
        // times are left as they are.
        if (newUserId == 0L) {
            postRedDotEvent(RedDotPosition.HomeTabMe, false)
            postRedDotEvent(RedDotPosition.MyCoupon, false)
        }
    }

    fun updateRedDot(pos: RedDotPosition, time: Long) {
        // With clicked time 100, a time of 150 is saved and shown, while 100 or less is ignored.
        // Repeated or older times therefore never bring back a cleared dot.
        if (time > getClickedTime(pos)) {
            saveRedDotTime(pos, time)
            postRedDotEvent(pos, true)
        }
    }

    /**
     * return true: 显示红点
     * return false: 隐藏红点
     */
    fun hasRedDot(pos: RedDotPosition): Boolean {
        // Both values default to 0 when nothing is stored, so a position that was never updated
        // returns false.
        return getRedDotTime(pos) > getClickedTime(pos)
    }

    fun clearRedDot(pos: RedDotPosition) {
        val time = getRedDotTime(pos)
        // Once this runs, hasRedDot stays false until updateRedDot brings a later time. The hide
        // event is posted even when nothing changed.
        if (time > getClickedTime(pos)) {
            saveClickedTime(pos, time)
        }
        postRedDotEvent(pos, false)
    }

    private fun postRedDotEvent(position: RedDotPosition, hasRedDot: Boolean) {
        RxBus.getInstance().post(RedDotEvent(position, hasRedDot))
    }

    private fun getRedDotTime(position: RedDotPosition): Long {
        return getPrefs().getLong(timeKey(position), 0)
    }

    private fun getClickedTime(position: RedDotPosition): Long {
        return getPrefs().getLong(clickedTimeKey(position), 0)
    }

    private fun saveRedDotTime(position: RedDotPosition, time: Long) {
        getPrefs().putLong(timeKey(position), time)
    }

    private fun saveClickedTime(position: RedDotPosition, time: Long) {
        getPrefs().putLong(clickedTimeKey(position), time)
    }

    /**
     * Keys are built from the enum constant's name, so renaming a constant orphans its stored
     * values.
     */
    private fun timeKey(position: RedDotPosition) = "pref_red_dot_time_of_" + position.name

    private fun clickedTimeKey(position: RedDotPosition) = "pref_red_dot_clicked_time_of_" + position.name

    private fun getPrefs(): KeyedPreferences {
        // The store is chosen by user id, so each user keeps separate times.
        return KeyedPreferences.getInstance(getUserId())
    }

    private fun getUserId(): Long {
        return AuthCore.getInstance().userId
    }
}
