/*
 * Keeps one user's channel roles, caching a role per channel id and tracking the role and previous
 * role for the current sub channel. updateChannel is called on a channel switch and restores a
 * cached role when only the sub channel changes. addRole stores incoming roles and moves the
 * current role forward when the id matches the sub channel. Changing uid, or moving to another top
 * channel, wipes every field and the cache through clearAll.
 */
package com.cynelix.core.channel.permission

import androidx.collection.LongSparseArray
import com.yy.common.mLog.LogHelper

class UserChannelPermission(u: Long) {
    private val logTag = "UserChannelPermission"

    /**
     * Setting a different uid clears all cached state before storing the new value; setting the
     * same uid keeps the state.
     */
    var uid = u
        set(value) {
            if (field != value) {
                clearAll()
                field = value
            }
        }

    var topSid = 0L
        private set
    var subSid = 0L
        private set

    // 加载/待处理状态，reset() 时复位
    private var topLoaded: Boolean = false
    var subLoaded: Boolean = false

    private var pendingRole: Boolean = false
    private var pendingSub: Boolean = false
    var channelRole: ChannelRole = ChannelRole.NULL  // 当前频道的权限角色
        private set
    var channelPreRole: ChannelRole = ChannelRole.NULL // 频道的上一个角色
        private set
    private val channelRoles = LongSparseArray<ChannelRole>(); // <sid, role>
    /**
     * Same top and sub is a no-op. A new sub under the same top resets the flags, then restores
     * that sub's cached role; previous role is set equal to it, so no change is recorded. Example:
     * at (1,10) with 11 cached as VIP, calling (1,11) gives channelRole VIP and channelPreRole
     * VIP. A different top drops the whole cache. reset/clearAll zero the ids first, so the ids
     * must be assigned afterwards.
     */
    fun updateChannel(top: Long, ch: Long) {
        if (topSid == top && subSid == ch) return
        if (topSid == top && subSid != ch) {
            reset()
            val role = channelRoles.get(ch)
            channelRole = role ?: ChannelRole.NULL
            channelPreRole = channelRole
        } else {
            clearAll()
        }
        topSid = top
        subSid = ch
    }

    fun reset() {
        LogHelper.logVerbose(logTag, "reset")
        subSid = 0
        topLoaded = false
        subLoaded = false
        pendingRole = false
        pendingSub = false
        channelRole = ChannelRole.NULL
        channelPreRole = ChannelRole.NULL
    }

    fun clearAll() {
        reset()
        topSid = 0
        channelRoles.clear()
    }

    /**
     * The cache is always written. fromRole turns an int with no matching entry into NULL. The
     * current role only changes for the current sub channel, and the old role becomes
     * channelPreRole.
     */
    fun addRole(sid: Long, role: Int) {
        LogHelper.logVerbose(logTag, "addRole $sid $role")
        val r = ChannelRole.fromRole(role)
        channelRoles.put(sid, r)
        if (subSid == sid && channelRole.role != role) {
            channelPreRole = channelRole
            channelRole = r
        }
    }

    override fun toString(): String {
        return "UserChannelPermission(uid=$uid, topSid=$topSid, subSid=$subSid, channelRole=$channelRole, channelPreRole=$channelPreRole, channelRoles=$channelRoles)"
    }

    /**
     * Equality and hash use uid alone, so two instances with different channel state but the same
     * uid are equal.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is UserChannelPermission && uid == other.uid
    }

    override fun hashCode(): Int {
        return uid.hashCode()
    }
}
