/*
 * Initializes media logging through MediaAdapter, then installs a new MediaWatchCore as
 * MediaWatchVideoCoreHolder.core.
 */
package com.yy.onepiece.stream

import com.cynelix.core.media.watch.MediaWatchVideoCoreHolder
import com.yy.onepiece.stream.audience.MediaWatchCore

object StreamBootstrap {
    fun initialize() {
        MediaAdapter.instance.logInit()
        MediaWatchVideoCoreHolder.core = MediaWatchCore()
    }
}
