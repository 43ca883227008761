/*
 * Exposes the ChannelMicCore.core instance, captured once in the companion object, as an
 * IChannelMicCore.
 */
package com.cynelix.core.channel.mic

import com.cynelix.core.channel.mic.athena.ChannelMicCore

internal class ChannelMicCoreHolder {

    companion object {
        private val core = ChannelMicCore.core

        fun getCore(): IChannelMicCore = core
    }
}
