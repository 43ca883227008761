/*
 * Data class around a single mutable MicInfo, so equality follows that MicInfo.
 */
package com.yy.onepiece.watchlive.component.mic.model

import com.cynelix.core.channel.mic.MicInfo

data class MicHeader(
        var micInfo: MicInfo
)
