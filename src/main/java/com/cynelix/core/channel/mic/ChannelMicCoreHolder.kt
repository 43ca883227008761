package com.cynelix.core.channel.mic

import com.cynelix.core.channel.mic.athena.ChannelMicCore

internal class ChannelMicCoreHolder {

    companion object Holder {
        /**
         * Fetched once, when the companion object is first initialised.
         */
        private val core = ChannelMicCore.getInstance()

        fun getCore(): IChannelMicCore = core
    }
}
