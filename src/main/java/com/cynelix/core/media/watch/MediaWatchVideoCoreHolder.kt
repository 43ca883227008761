/*
 * Holds the current watch core, starting as a do-nothing one that callers may replace.
 */
package com.cynelix.core.media.watch

object MediaWatchVideoCoreHolder {
    @get:JvmStatic
    var core : IMediaWatchVideoCore = object :IMediaWatchVideoCore{}
}
