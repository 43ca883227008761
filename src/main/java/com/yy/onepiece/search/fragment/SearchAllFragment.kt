/*
 * Shows combined search results in a two-column grid. A bus search event triggers a request, and
 * on an IO thread the response is flattened into titled sections of live sellers, anchors and
 * products. That list is then placed into the adapter on the main thread. The span lookup and the
 * item decoration both act on each item's type, and the state layout switches between loading,
 * content and an empty hint. Visible binders are refreshed on scroll idle, when the fragment
 * becomes visible, and one second after each response.
 */
package com.yy.onepiece.search.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.search.SearchCore
import com.cynelix.core.search.model.LiveSellerVo
import com.cynelix.core.search.model.ProductRecordVo
import com.yy.common.mLog.LogHelper
import com.yy.common.rx.RxBus
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.search.SearchHiidoAdapter
import com.yy.onepiece.search.event.DoSearchEvent
import com.yy.onepiece.search.event.ItemPosition
import com.yy.onepiece.search.bean.FilterOptions
import com.yy.onepiece.search.bean.FilterSection
import com.yy.onepiece.search.vb.LiveSellerVb
import com.yy.onepiece.search.vb.SearchAllAnchorListVb
import com.yy.onepiece.search.vb.SearchAllTitleVb
import com.yy.onepiece.search.vb.SearchProductVb
import com.yy.onepiece.statistic.StatisticReporter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_search_all.*
import java.util.concurrent.TimeUnit

class SearchAllFragment : BaseFragment() {

    companion object

    private val searchAdapter = SearchHiidoAdapter()
    private lateinit var layoutManager: androidx.recyclerview.widget.GridLayoutManager
    /**
     * Backing list given to the adapter in initViews; each search result clears and refills it in
     * place.
     */
    private val items = ArrayList<Any>()
    private lateinit var liveSellerVb:LiveSellerVb
    private lateinit var searchProductVb:SearchProductVb
    /**
     * Written on the main thread in onSearchEvent and read in the mapping step, which runs on an
     * IO thread.
     */
    @Volatile
    private var searchType = 1

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
       return inflater?.inflate(R.layout.fragment_search_all, container, false)
    }

    /**
     * The binder fields are lateinit and search writes to them, so they must be created and
     * registered here before any search runs.
     */
    override fun initViews(rootView: View?, savedInstanceState: Bundle?) {
        super.initViews(rootView, savedInstanceState)

        liveSellerVb = LiveSellerVb()
        searchProductVb = SearchProductVb(null)
        searchAdapter.register(LiveSellerVo::class.java, liveSellerVb)
        searchAdapter.register(ProductRecordVo::class.java, searchProductVb)
        searchAdapter.register(FilterOptions::class.java, SearchAllAnchorListVb())
        searchAdapter.register(FilterSection::class.java, SearchAllTitleVb())
        searchAdapter.items = items

        layoutManager =  androidx.recyclerview.widget.GridLayoutManager(context, 2).apply {
            spanSizeLookup = object: androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup(){
                // Sellers and products each take one of the two columns, while section titles and
                // the anchor row span the full width.
                override fun getSpanSize(position: Int): Int = if(searchAdapter.items[position] is ProductRecordVo || searchAdapter.items[position] is LiveSellerVo) 1 else 2

            }
        }

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = searchAdapter

        recyclerView.addOnScrollListener(object: androidx.recyclerview.widget.RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: androidx.recyclerview.widget.RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if(newState == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE){
                    searchAdapter.refreshBinders()
                }
            }
        })

        recyclerView.addItemDecoration(object: RecyclerView.ItemDecoration(){

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val pos = parent.getChildAdapterPosition(view)
                // getChildAdapterPosition returns -1 for a view without a valid adapter position,
                // so such views get no offsets.
                if(pos < 0 || pos >= searchAdapter.itemCount)return
                val item = searchAdapter.items[pos]

                // Span index 0 is the left column and 1 the right, so a pair of cards gets 10dp
                // outer margins and 5dp plus 5dp between them. Example: a title at 0 followed by
                // sellers at 1 and 2 gives the sellers span indexes 0 and 1.
                val spanIndex = layoutManager.spanSizeLookup.getSpanIndex(pos, 2)
                if(item is FilterSection){
                    // The first title sits flush at the top, and later titles get 5dp above them
                    // to separate them from the previous section.
                    if(pos != 0) {
                        outRect.top = SizeUtils.dp2px(5f)
                    }
                }else if(item is ProductRecordVo){
                    if(spanIndex == 0) {
                        outRect.left = SizeUtils.dp2px(10f)
                        outRect.right = SizeUtils.dp2px(5f)
                    }else {
                        outRect.right = SizeUtils.dp2px(10f)
                        outRect.left = SizeUtils.dp2px(5f)
                    }
                    outRect.top = SizeUtils.dp2px(10f)
                } else if(item is LiveSellerVo){
                    if(spanIndex == 0) {
                        outRect.left = SizeUtils.dp2px(10f)
                        outRect.right = SizeUtils.dp2px(5f)
                    }else {
                        outRect.right = SizeUtils.dp2px(10f)
                        outRect.left = SizeUtils.dp2px(5f)
                    }
                    outRect.top = SizeUtils.dp2px(10f)
                }
            }
        })

        // The empty hint stays shown until the first search result arrives.
        showEmptyHint()

    }

    @BusEvent
    fun onSearchEvent(text: DoSearchEvent){
        // Blank queries are ignored. Otherwise loading is shown and the mode is stored for the
        // statistics report. The query goes into history whatever the request's outcome.
        if(text.searchText.isNotBlank()){
            stateLayout.showLoading()
            searchType = text.mode
            search(text.searchText)
            addSearchHistory(text.searchText)
        }
    }

    private fun search(searchText: String){
        // Binders get the keyword before the request, so rows bound from the new results see it.
        liveSellerVb.keyword = searchText
        searchProductVb.keyword = searchText
        SearchCore.instance.reqSearchAll(searchText)
            .map {
                val result = ArrayList<Any>()
                if(it.liveSellers.size > 0){
                    result.add(FilterSection("直播卖"){
                        RxBus.getInstance().post(ItemPosition(1))
                    })
                    result.addAll(it.liveSellers)
                    liveSellerVb.streamEnabled = it.streamPictureValid

                }
                if(it.anchors.size > 0){
                    result.add(FilterSection("店铺·主播"){
                        RxBus.getInstance().post(ItemPosition(3))
                    })
                    // All anchors go into one full-width FilterOptions row rather than one item
                    // each.
                    result.add(FilterOptions(it.anchors))
                }
                if(it.products.size > 0){
                    result.add(FilterSection("商品·拍卖"){
                        RxBus.getInstance().post(ItemPosition(2))
                    })
                    result.addAll(it.products)
                }
                // refresh the visible binders one second after the results arrive
                Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).`as`(bindToLifecycle()).subscribe({
                    // The refresh is skipped while the fragment is not visible to the user.
                    if(userVisibleHint){
                        searchAdapter.refreshBinders()
                    }
                }, {})
                // Reports the mode, the query and whether anything was found.
                StatisticReporter.reportMessageSendResult(searchType, searchText, result.isNotEmpty(), 1)
                result
            }.subscribeOn(Schedulers.io()) .observeOn(AndroidSchedulers.mainThread()).doAfterSuccess {
                if (searchAdapter.itemCount > 0){
                    stateLayout.showContent()
                }else{
                    showEmptyHint()
                }
            }.`as`(bindToLifecycle()).subscribe({
                // The whole list is replaced and everything rebound, with no diffing.
                items.clear()
                items.addAll(it)
                searchAdapter.notifyDataSetChanged()
            },{
                // A failed request is logged and the empty hint replaces the loading state.
                LogHelper.e("SearchAllFragment", "reqSearchAll error! $it")
                // On failure the previous items remain in the adapter, but the state layout shows
                // the empty hint over them.
                showEmptyHint()
            })
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Rebinds the visible rows each time the fragment becomes visible to the user.
        if(isVisibleToUser){
            searchAdapter.refreshBinders()
        }
    }

    private fun addSearchHistory(text: String){
        SearchCore.instance.addSearchHistory(text)
    }

    private fun showEmptyHint(){
        stateLayout.showErrorWithIcon(R.drawable.ic_search_all_empty, "未搜索到相关内容")
    }

    override fun onPause() {
        super.onPause()
        // Pausing and resuming are forwarded to the live-seller binder as visibility changes.
        liveSellerVb.onVisibilityChanged(false)
    }

    override fun onResume() {
        super.onResume()
        liveSellerVb.onVisibilityChanged(true)
    }


}
