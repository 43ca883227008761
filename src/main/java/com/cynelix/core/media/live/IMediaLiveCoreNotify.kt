package com.cynelix.core.media.live

import com.cynelix.core.base.INotify
import com.thunder.livesdk.ThunderEventHandler
import com.yy.onepiece.annotation.Observer

/**
 * Events of the own live stream: the local mic switch and the local video statistics.
 */
@Observer
interface IMediaLiveCoreNotify : INotify {

    fun onMicStateNotify(open: Boolean)

    fun onLiveStatusNotify(stats: ThunderEventHandler.LocalVideoStats)
}
