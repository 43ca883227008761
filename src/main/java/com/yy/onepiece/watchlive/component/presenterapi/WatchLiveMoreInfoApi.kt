/*
 * View contract for the more-info panel with three lists: recommended lives, records and followed
 * items. Each list gets its own adapter and empty state.
 */
package com.yy.onepiece.watchlive.component.presenterapi

import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.base.mvp.PresenterView

interface WatchLiveMoreInfoApi : PresenterView {
    fun setRecommendLiveAdapter(adapter: MultiTypeAdapter)

    /**
     * isEmpty defaults to true when the caller omits it, and the same holds for
     * showAttentionEmpty.
     */
    fun showRecommendLiveEmpty(isEmpty: Boolean = true)

    fun setRecordAdapter(adapter: MultiTypeAdapter)

    fun showRecordExpand(count: String, showExpand: Boolean)

    fun showRecordEmpty()

    fun showAttentionMore(isShow: Boolean)

    fun showAttentionEmpty(isEmpty: Boolean = true)

    fun setMoreAttentionAdaptar(adapter: MultiTypeAdapter)
}
