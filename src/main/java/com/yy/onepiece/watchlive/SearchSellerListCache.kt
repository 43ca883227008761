/*
 * Hands a search result list to the watch-live screen through an in-memory map keyed by a
 * timestamp. cacheAndShare stores the adapter's list and passes the key when it opens a seller. A
 * Bundle that carries that key under WATCH_LIVE_FROM_SEARCH_WITH_CHANNEL_INFO_KEY can then be
 * checked with hasCachedSellers and drained once with takeCachedSellers.
 */
package com.yy.onepiece.watchlive

import android.content.Context
import android.os.Bundle
import com.cynelix.core.search.model.LiveSellerVo
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.mobilelive.ShareInfo
import com.yy.onepiece.utils.NavigationUtils

object SearchSellerListCache {

    /**
     * Entries stay until they are taken, because takeCachedSellers is the only place that removes
     * them.
     */
    private val sellerListCache = mutableMapOf<Long, ArrayList<LiveSellerVo>>()

    fun cacheAndShare(adapter: MultiTypeAdapter, context: Context, item: LiveSellerVo, shareInfo: ShareInfo) {
        try {
            // The cast checks only for ArrayList, not the element type, and it keeps the adapter's
            // own list rather than a copy. If items is another list type, the catch opens the
            // seller without a cache key.
            @Suppress("UNCHECKED_CAST")
            val data = adapter.items as ArrayList<LiveSellerVo>
            // Two calls in the same millisecond share a key, and the later list replaces the
            // earlier one.
            val key = System.currentTimeMillis()
            sellerListCache[key] = data
            NavigationUtils.openWatchLive(context, item.sid, item.ssid, shareInfo, 4, item.searchToken, key)
        } catch (e: Throwable) {
            NavigationUtils.openWatchLiveWithToken(context, item.sid, item.ssid, shareInfo, 4, item.searchToken)
        }
    }

    fun hasCachedSellers(bundle: Bundle?): Boolean {
        if (bundle != null) {
            val key = bundle.getLong("WATCH_LIVE_FROM_SEARCH_WITH_CHANNEL_INFO_KEY", 0)
            val list = sellerListCache[key]
            return list != null && list.isNotEmpty()
        }
        return false
    }

    fun takeCachedSellers(bundle: Bundle?): List<LiveSellerVo>? {
        if (bundle != null) {
            try {
                if (hasCachedSellers(bundle)) {
                    val recommendOrSearchKey = bundle.getLong("WATCH_LIVE_FROM_SEARCH_WITH_CHANNEL_INFO_KEY", 0)
                    // A copy is returned and the entry is removed, so a second call with the same
                    // bundle gets null.
                    val liveConfigVoList = sellerListCache[recommendOrSearchKey]?.toMutableList()
                    try {
                        sellerListCache.remove(recommendOrSearchKey)
                    } catch (e: Throwable) {
                        // ignore
                    }
                    return liveConfigVoList
                }
            } catch (e: Throwable) {
                // ignore
            }
        }
        return null
    }
}
