/*
 * Holds a page count and page data list, starting at zero and empty, settable only inside.
 */
package com.yy.onepiece.datacenter.live

import com.yy.onepiece.datacenter.api.live.LiveBroadcastConfig

class PageInfo {
    var pageCount = 0
        private set
    var pages = emptyList<LiveBroadcastConfig.Page.Data>()
        private set
}
