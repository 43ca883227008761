/*
 * Swaps the parent binder's live jump for SearchSellerListCache.cacheAndShare, which receives the
 * binder's adapter, context, tapped seller and share info.
 */
package com.yy.onepiece.search.vb

import android.content.Context
import com.cynelix.core.search.model.LiveSellerVo
import com.yy.onepiece.mobilelive.ShareInfo
import com.yy.onepiece.watchlive.SearchSellerListCache

/**
 * 加入分享的vb
 */
class LiveSellerShareVb : LiveSellerVb() {
    override fun jumpToLive(context: Context, item: LiveSellerVo, shareInfo: ShareInfo) {
        SearchSellerListCache.cacheAndShare(adapter, context, item, shareInfo)
    }
}
