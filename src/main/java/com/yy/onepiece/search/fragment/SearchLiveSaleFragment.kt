/*
 * Shows live-seller search results in a two-column grid and fills it page by page through requests
 * to SearchCore, with answers arriving in onLiveSellerResult. A DoSearchEvent starts page 1, and
 * reaching the end of the list calls onLoadMore for the next page. The fields page, keyword,
 * isLastPage and isLoadingMore carry state between a request and its result. Results are merged
 * into sellers, which the adapter displays, and accurate matches span both columns with the head
 * binder. Auto-play in SearchLayoutManager is recomputed only while the list is idle and is
 * stopped when a drag starts.
 */
package com.yy.onepiece.search.fragment

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.toSpannable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.search.ISearchNotify
import com.cynelix.core.search.SearchCore
import com.cynelix.core.search.model.LiveSellerVo
import com.yy.common.mLog.LogHelper
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.common.util.AppUtils
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.search.SearchHiidoAdapter
import com.yy.onepiece.search.SearchLayoutManager
import com.yy.onepiece.search.event.DoSearchEvent
import com.yy.onepiece.search.vb.HeadLiveSellerVb
import com.yy.onepiece.search.vb.LiveSellerShareVb
import com.yy.onepiece.statistic.StatisticReporter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.simple_recyclerview_layout.*
import java.util.concurrent.TimeUnit

class SearchLiveSaleFragment : BaseFragment() {
    /**
     * 搜索页的直播
     */

    private var logTag = "SearchLiveSaleFragment"

    /**
     * Last requested page, set before each request and moved back by one when a later page fails.
     */
    private var page = 1
    private var keyword: String = ""
    /**
     * Starts true, so onLoadMore does nothing until a result reports that more pages exist.
     */
    private var isLastPage = true
    /**
     * Blocks repeated next-page requests while one is pending; any result or new search clears it.
     */
    private var isLoadingMore = false
    private val adapter = SearchHiidoAdapter()

    /**
     * List handed to the adapter through setItems; it is changed in place and then
     * notifyDataSetChanged is called.
     */
    private val sellers = arrayListOf<LiveSellerVo>()

    /**
     * Both binders receive the same keyword and streamEnabled values, so whichever layout an item
     * uses renders with the same settings.
     */
    private val liveSellerVb = LiveSellerShareVb()
    private val headVb = HeadLiveSellerVb()

    /**
     * Recorded from the last search event's mode and passed to the statistics report with each
     * result.
     */
    private var source: Int = 1

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.simple_recyclerview_layout, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        stateLayout.setBackgroundColor(Color.parseColor("#FFF5F6F7"))

        val spaceLayoutManager = SearchLayoutManager(context, 2, adapter) { recyclerview }
        spaceLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // An item whose isAccurate is "1" takes both columns, and any other item takes
                // one.
                return if ("1" == (adapter.items[position] as LiveSellerVo).isAccurate) 2 else 1
            }
        }


        recyclerview.layoutManager = spaceLayoutManager
        recyclerview.addOnScrollListener(object : OnLoadMoreScrollListener(1, 0) {
            override fun onLoadMore() {
                this@SearchLiveSaleFragment.onLoadMore()
            }

            override fun onLoadPrevious() {

            }
        })

        // The class linker picks HeadLiveSellerVb for accurate matches and LiveSellerShareVb for
        // all others.
        adapter.register(LiveSellerVo::class.java).to(liveSellerVb, headVb).withClassLinker() { position: Int, item: LiveSellerVo -> if (item.isAccurateMatch()) HeadLiveSellerVb::class.java else LiveSellerShareVb::class.java }
        adapter.setItems(sellers)

        sellers.clear()
        recyclerview.adapter = adapter
        recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Idle refreshes the binders and dragging stops auto-play. updateLayoutManager
                // only acts when idle, so with select set to true it has effect only on the idle
                // transition.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter.refreshBinders()
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    spaceLayoutManager.stopAutoPlay()
                }
                updateLayoutManager(true)
            }
        })

        recyclerview.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)

                // Returns -1 for views with no adapter position, and the range check skips them.
                val i = parent.getChildAdapterPosition(view)
                if (i >= 0 && i < adapter.itemCount) {
                    // Span index 0 is the left column: 10dp outer and 5dp inner, so two cells are
                    // 10dp apart. A full-width item also starts at index 0 and gets the
                    // left-column offsets.
                    val spanIndex = spaceLayoutManager.spanSizeLookup.getSpanIndex(i, 2)
                    if (spanIndex == 0) {
                        outRect.left = SizeUtils.dpToPx(10f)
                        outRect.right = SizeUtils.dpToPx(5f)
                    } else {
                        outRect.right = SizeUtils.dpToPx(10f)
                        outRect.left = SizeUtils.dpToPx(5f)
                    }
                    outRect.top = SizeUtils.dpToPx(10f)
                }
            }
        })
        showEmptyState()
    }


    fun setLoading(loading: Boolean) {
        if (loading) {
            stateLayout.showLoading()
        } else {
            stateLayout.showContent()
        }
    }

    fun showEmptyState() {
        // The text before the keyword is eight characters plus the quote, so the keyword starts at
        // index 9. For "abc" the span covers 9 up to 12, end exclusive.
        val text = "未找到正在直播卖\"${keyword}\"的直播间"
        val spannable = text.toSpannable()
        // 高亮引号内的关键词
        spannable.setSpan(ForegroundColorSpan(AppUtils.getContext().resources.getColor(R.color.color_ED9600)), 9, 9 + keyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        stateLayout.showErrorWithIcon(R.drawable.bg_live_sale_empty, spannable)
    }

    @BusEvent
    fun onSearchEvent(doSearchEvent: DoSearchEvent) {
        val text = doSearchEvent.searchText
        // A blank search is ignored and leaves the current results and state as they are.
        if (text.isBlank()) {
            return
        }

        setLoading(true)
        isLoadingMore = false
        requestSearch(text, 1)
        saveSearchHistory(text)
        source = doSearchEvent.mode
    }

    private fun requestSearch(keyword: String, page: Int) {
        // The keyword is kept untrimmed for the binders and for onLoadMore; only the request sends
        // the trimmed form.
        this.keyword = keyword
        liveSellerVb.keyword = this.keyword
        headVb.keyword = this.keyword
        this.page = page
        // Requests ten items per page.
        SearchCore.instance.reqLiveSellerSearch(this.keyword.trim(), this.page, 10)
    }

    private fun saveSearchHistory(text: String) {
        SearchCore.instance.addSearchHistory(text)
    }

    @Observe(cls = ISearchNotify::class)
    fun onLiveSellerResult(success: Boolean,
                           keyword: String,
                           list: List<LiveSellerVo>?,
                           isLastPage: Boolean,
                           streamEnabled: Boolean) {
        LogHelper.logVerbose(logTag, "onLiveSellerRsp success:" + success + ", isLastPage:" + isLastPage + " " + list)
        // Any result ends a pending load-more, whether it succeeded or not.
        isLoadingMore = false
        this.isLastPage = isLastPage
        if (success && list != null) {
            liveSellerVb.streamEnabled = streamEnabled
            headVb.streamEnabled = streamEnabled
            // Page 1 replaces the list and later pages append to it. Only uids not already present
            // are added: existing 1,2 with incoming 2,3 gives 1,2,3.
            if (page == 1) sellers.clear()
            // 按 uid 去重后追加
            list.filter { t -> sellers.none { e -> e.uid == t.uid } }.forEach(sellers::add)
            adapter.notifyDataSetChanged()
            // Posted so auto-play is recomputed after the new items have been laid out.
            recyclerview.post {
                updateLayoutManager(false)
            }
        } else if (list == null && page == 1) {
            sellers.clear()
            adapter.notifyDataSetChanged()
        }
        // Moves page back so the next onLoadMore requests the same page again: if page 3 fails,
        // page returns to 2 and the next load asks for 3.
        if (!success && page > 1) {
            page -= 1
        }

        // Shows the empty state when nothing is left after merging; otherwise shows the grid.
        if (sellers.size == 0) {
            showEmptyState()
        } else {
            setLoading(false)
        }

        // Refreshes the binders one second later, only while the fragment is visible. Errors are
        // ignored, and the subscription is bound to the lifecycle.
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    if (userVisibleHint) {
                        adapter.refreshBinders()
                    }
                }, {})
        // Reports whether the search currently shows any sellers.
        StatisticReporter.reportMessageSendResult(source, StatisticReporter.sourceName, sellers.isNotEmpty(), 4)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Becoming visible refreshes the binders, matching the delayed refresh that is skipped
        // while hidden.
        if (isVisibleToUser) {
            adapter.refreshBinders()
        }
    }

    fun onLoadMore() {
        LogHelper.logVerbose(logTag, "onLoadMore $isLastPage $keyword")
        // Needs no pending load, more pages to fetch and a non-blank keyword. The flag is set
        // before the request, so further scrolls wait for the result.
        if (!isLoadingMore && !isLastPage && !keyword.isBlank()) {
            isLoadingMore = true
            requestSearch(keyword, page + 1)
        }
    }

    /**
     * The binders are told they are hidden, and auto-play is recomputed with the paused state from
     * isResume().
     */
    override fun onPause() {
        super.onPause()
        liveSellerVb.onVisibilityChanged(false)
        headVb.onVisibilityChanged(false)
        updateLayoutManager(false)
    }

    /**
     * Mirrors onPause: the binders become visible and auto-play is recomputed for the resumed
     * state.
     */
    override fun onResume() {
        super.onResume()
        liveSellerVb.onVisibilityChanged(true)
        headVb.onVisibilityChanged(true)
        updateLayoutManager(false)
    }

    private fun updateLayoutManager(select: Boolean) {
        // Skipped while scrolling; the dragging case is handled separately by stopAutoPlay.
        if (recyclerview?.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            val linearLayoutManager = recyclerview.layoutManager as SearchLayoutManager
            linearLayoutManager.updateAutoPlay(isResume(), select)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
