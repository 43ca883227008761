/*
 * Observer notify interface with one no-argument callback, anchorBigFansConfig.
 */
package com.cynelix.core.channel.bigfans

import com.cynelix.core.base.INotify
import com.yy.onepiece.annotation.Observer

@Observer
interface IBigFansClient : INotify {

    fun anchorBigFansConfig()
}
