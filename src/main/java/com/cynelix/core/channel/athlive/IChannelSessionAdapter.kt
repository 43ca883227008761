/*
 * Declares the channel operations a session backend must supply: joining and leaving, fetching
 * channel, user, admin and online data, and changing roles or text permission.
 */
package com.cynelix.core.channel.athlive

import com.cynelix.core.channel.permission.ChannelRole
import java.util.ArrayList

interface IChannelSessionAdapter {
    fun getChannelInfo()
    fun joinChannel(topSid: Long, subSid: Long)
    fun joinChannelWithPassword(topSid: Long, subSid: Long, passWord: String)
    fun requestDisableInfo()
    fun requestChannelUserInfos(uids: ArrayList<Long>)
    fun requestSubChannelAdminList()
    fun requestChannelOnline()
    /**
     * The default body does nothing, so implementers may leave history loading out.
     */
    fun requestHistoryChannelMessage() {}
    fun setUserChannelRole(uid: Long, originRole: ChannelRole, targetRole: ChannelRole)
    fun leaveChannel()
    fun disableUserText(uid: Long, disable: Boolean, reason: String, context: String)

    class SessionAdapterHelper {
        companion object {
            /**
             * attach has an empty body, so calling it leaves the adapter unchanged.
             */
            @JvmStatic
            fun attach(adapter: IChannelSessionAdapter) {
            }
        }
    }
}
