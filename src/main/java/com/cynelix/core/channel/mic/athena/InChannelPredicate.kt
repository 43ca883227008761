/*
 * Lets an Rx stream pass a value only while ChannelCore reports In_Channel; the value itself is
 * ignored, which suits ChannelMicCore's delayed refresh timer.
 */
package com.cynelix.core.channel.mic.athena

import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.ChannelState
import io.reactivex.functions.Predicate

object InChannelPredicate : Predicate<Long> {
    override fun test(t: Long): Boolean {
        return isInChannel(t)
    }

    private fun isInChannel(it: Long): Boolean {
        val channelState = ChannelCore.getInstance().channelState
        return channelState == ChannelState.In_Channel;
    }
}
