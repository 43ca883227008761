package com.yy.onepiece.search.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelix.core.search.ISearchNotify
import com.cynelix.core.search.SearchCore
import com.cynelix.core.search.model.LiveAnchorInfoTab
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.search.SearchHiidoAdapter
import com.yy.onepiece.search.event.DoSearchEvent
import com.yy.onepiece.search.vb.SearchLiveAnchorVb
import kotlinx.android.synthetic.main.simple_recyclerview_layout.*

/**
 * The shops and anchors tab of the search page: pages of anchors that match the keyword, 10 a page.
 */
class SearchAnchorFragment : BaseFragment() {

    private var page = 1
    private var keyword: String = ""
    private var isLastPage = true
    private var isLoading = false
    private val adapter = SearchHiidoAdapter()
    private val anchors = arrayListOf<LiveAnchorInfoTab>()

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.simple_recyclerview_layout, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        recyclerview.layoutManager = LinearLayoutManager(context)
        recyclerview.addOnScrollListener(object : OnLoadMoreScrollListener(1, 0) {
            override fun onLoadMore() {
                if (!isLastPage && !isLoading && keyword.isNotBlank()) {
                    requestSearch(keyword, page + 1)
                }
            }

            override fun onLoadPrevious() {
            }
        })
        adapter.register(LiveAnchorInfoTab::class.java, SearchLiveAnchorVb { keyword })
        adapter.setItems(anchors)
        recyclerview.adapter = adapter
    }

    @BusEvent
    fun onSearchEvent(doSearchEvent: DoSearchEvent) {
        val text = doSearchEvent.searchText
        if (text.isBlank()) {
            return
        }
        stateLayout.showLoading()
        requestSearch(text, 1)
    }

    private fun requestSearch(keyword: String, page: Int) {
        this.keyword = keyword
        this.page = page
        isLoading = true
        SearchCore.instance.reqSearch(keyword.trim(), page, 10)
    }

    @Observe(cls = ISearchNotify::class)
    fun onSearchAnchorResult(success: Boolean, keyword: String, list: List<LiveAnchorInfoTab>?, isLastPage: Boolean) {
        this.isLastPage = isLastPage
        isLoading = false
        if (success && list != null) {
            // page 1 replaces the list, later pages append
            if (page == 1) anchors.clear()
            anchors.addAll(list)
            adapter.notifyDataSetChanged()
        } else if (page == 1) {
            anchors.clear()
            adapter.notifyDataSetChanged()
        }
        if (anchors.isEmpty()) {
            stateLayout.showErrorWithIcon(R.drawable.ic_search_all_empty, "未找到相关的店铺或主播")
        } else {
            stateLayout.showContent()
        }
    }
}
