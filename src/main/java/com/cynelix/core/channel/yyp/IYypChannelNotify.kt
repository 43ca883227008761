/*
 * Observer callbacks that give channel user list results, with success flags and null users on
 * failure.
 */
package com.cynelix.core.channel.yyp

import com.cynelix.core.base.INotify
import com.yy.onepiece.annotation.Observer

@Observer
interface IYypChannelNotify : INotify {
    fun onReqChannelUserList(success: Boolean, isEnd: Boolean, nextCursor: Long, users: List<YypChannelUserInfo>?)

    fun onReqChannelTopUserList(topSid: Long, subSid: Long, success: Boolean, users: List<YypChannelUserInfo>?)
}
