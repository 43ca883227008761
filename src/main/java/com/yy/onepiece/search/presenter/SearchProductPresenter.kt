/*
 * Drives the product search screen. Bus search events and view actions (sorting, the filter
 * dialog, paging) change one shared RequestProductParam and send it through SearchCore. The
 * ISearchNotify callbacks then fill the adapter's product list and the dialog's attributes.
 * attachView must run first, because it binds the binder and list to the adapter and sets the page
 * size.
 */
package com.yy.onepiece.search.presenter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.FragmentActivity
import com.cynelix.core.search.ISearchNotify
import com.cynelix.core.search.SearchCore
import com.cynelix.core.search.model.ProductAttributes
import com.cynelix.core.search.model.ProductRecordVo
import com.cynelix.core.search.model.RequestProductParam
import com.yy.common.mLog.LogHelper
import com.yy.common.util.AppUtils
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.search.SearchHiidoAdapter
import com.yy.onepiece.search.event.DoSearchEvent
import com.yy.onepiece.search.fragment.OnSearchFilterResult
import com.yy.onepiece.search.fragment.SearchFilterDialogFragment
import com.yy.onepiece.search.vb.SearchProductVb
import com.yy.onepiece.search.viewapi.ISearchProductView
import com.yy.onepiece.statistic.StatisticReporter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class SearchProductPresenter : BasePresenter<ISearchProductView>() {
    private val TAG = "SearchProductPresenter"
    private var hasMore = true
    private val adapter = SearchHiidoAdapter()
    private val products = ArrayList<ProductRecordVo>()
    /**
     * One request object is reused for every search and changed in place. The response handler
     * reads its pageNum to choose between replacing and appending.
     */
    private var filter = RequestProductParam()
    /**
     * A single dialog instance lives as long as the presenter, so it keeps its state between
     * showings.
     */
    private var filterDialog = SearchFilterDialogFragment()
    private var productVb = SearchProductVb(this)
    // 搜索事件带来的模式，用于统计上报
    private var sortType = 1

    override fun attachView(view: ISearchProductView?) {
        super.attachView(view)

        showEmptyState()

        adapter.register(ProductRecordVo::class.java, productVb)

        adapter.setItems(products)
        view2.setAdapter(adapter)
        filter.pageSize = 20
    }

    @BusEvent
    fun onDoSearchEvent(text: DoSearchEvent) {
        // Blank text is ignored, leaving the current results and filters as they are.
        if (text.searchText.isBlank()) {
            return
        }

        resetFilter()

        view2.showSearchLoading(true)
        doSearch(text.searchText, 1)
        addHistory(text.searchText)

        sortType = text.mode
    }

    private fun doSearch(searchText: String, pageNum: Int) {
        // The keywords are compared before overwriting, so only a changed keyword triggers an
        // attribute request. Sorting, filtering and paging reuse the keyword and skip that
        // request.
        val sameKeyword = searchText == filter.keyword
        filter.keyword = searchText
        productVb.keyword = searchText
        filter.pageNum = pageNum
        SearchCore.instance.searchProduct(filter)
        if (!sameKeyword) {
            SearchCore.instance.searchProductAttributes(filter)
        }
    }

    private fun addHistory(searchText: String) {
        SearchCore.instance.addSearchHistory(searchText)
    }

    private fun resetFilter() {
        // Emptying the keyword makes the next doSearch see a change, so attributes are fetched
        // again even when the same text is searched twice.
        filter.keyword = "";
        filter.reset()
        filterDialog.clearFilters()
    }

    fun getAdapter(): SearchHiidoAdapter {
        return adapter
    }

    fun loadMore() {
        LogHelper.logVerbose(TAG, "onLoadMore $hasMore ${filter.keyword}")
        if (!hasMore && !filter.keyword.isBlank()) {
            // Asks for the page after filter.pageNum. Because pageNum is then above 1, the reply
            // is appended to the list.
            doSearch(filter.keyword, filter.pageNum + 1)
        }
    }

    fun showEmptyState() {
        val emptyStr = "未找到\"" + filter.keyword + "\"的商品\n" +
                "您可以搜一下其他内容"
        val spannableString = SpannableString(emptyStr)
        val colorSpan =
                ForegroundColorSpan(AppUtils.getContext().resources.getColor(R.color.color_ED9600))
        // The span starts at 4, the length of the text before the keyword. For the keyword "shoe"
        // it colours characters 4 to 8, and an empty keyword gives a zero-length span.
        spannableString.setSpan(colorSpan, 4, 4 + filter.keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view2.showEmpty(spannableString)
    }

    @Observe(cls = ISearchNotify::class)
    fun onSearchProductRsp(success: Boolean, msg: String, list: MutableList<ProductRecordVo>?, hasMore: Boolean) {
        LogHelper.logVerbose(TAG, "onSearchProductRsp success:$success, $list, $hasMore")
        this.hasMore = hasMore
        if (success && list != null) {
            // A first-page reply replaces the list, and later pages are appended.
            if (filter.pageNum == 1) {
                products.clear()
            }

            // 过滤掉列表中已存在的商品
            val uniqueProducts = list.filter {
                    product -> products.none { it.productSeq == product.productSeq }
            }

            for (product in uniqueProducts) {
                products.add(product)
            }
            adapter.notifyDataSetChanged()
        } else if (list == null && filter.pageNum == 1) {
            products.clear()
            adapter.notifyDataSetChanged()
        }

        if (products.size == 0) {
            showEmptyState()
        } else {
            view2.showSearchLoading(false)
        }

        StatisticReporter.reportMessageSendResult(sortType, StatisticReporter.sourceName, products.isNotEmpty(),
                5)

        // One second after each reply, the binders are refreshed if the view is visible. The timer
        // is bound to the lifecycle, and its errors are dropped.
        Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).`as`(bindToLifecycle()).subscribe({
            if (view2.getCurrentUserVisibleHint()) {
                adapter.refreshBinders()
            }
        }, {})
    }

    @Observe(cls = ISearchNotify::class)
    fun onSearchProductAttributesRsp(success: Boolean, msg: String, list: MutableList<ProductAttributes>?) {
        LogHelper.logVerbose(TAG, "onSearchProductAttributesRsp $success $msg $list")
        if (success && list != null) {
            // On failure the dialog gets an empty list, so it does not keep the previous keyword's
            // attributes.
            filterDialog.productAttributes = list
        } else {
            filterDialog.productAttributes = ArrayList<ProductAttributes>()
        }
    }

    fun toggleSortPrice() {
        // Any sort other than 2 becomes 2 with the up icon, and 2 becomes 3 with the down icon.
        // Starting from the default 1, taps go 2, 3, 2, and each tap reloads page 1.
        if (filter.sortType != 2) {
            filter.sortType = 2
            view2.setPriceSortImage(true, R.drawable.ic_price_filter_up)
            StatisticReporter.reportFlag = StatisticReporter.reportFlag or 0x1000
        } else {
            filter.sortType = 3
            view2.setPriceSortImage(true, R.drawable.ic_price_filter_down)
            StatisticReporter.reportFlag = StatisticReporter.reportFlag and 0x111
        }
        doSearch(filter.keyword, 1)
        StatisticReporter.reportFlag = StatisticReporter.reportFlag or 0x10
        StatisticReporter.reportFlag = StatisticReporter.reportFlag and 0x1110
    }

    fun setDefaultSort() {
        if (filter.sortType != 1) {
            filter.sortType = 1
            view2.setPriceSortImage(false, R.drawable.ic_price_filter)
            doSearch(filter.keyword, 1)
            StatisticReporter.reportFlag = StatisticReporter.reportFlag or 1
            StatisticReporter.reportFlag = StatisticReporter.reportFlag and 0x1101

        }
    }

    fun showFilterDialog() {
        // The listener is reassigned on each showing. A result copies the six price, seller,
        // product type, category and attribute fields, then reloads page 1 with the same keyword
        // and sort.
        filterDialog.resultListener = object : OnSearchFilterResult {
            override fun onResult(param: RequestProductParam) {
                filter.minProductPrice = param.minProductPrice
                filter.maxProductPrice = param.maxProductPrice
                filter.sellerTypes = param.sellerTypes
                filter.productTypes = param.productTypes
                filter.categoryId = param.categoryId
                filter.attributesMap = param.attributesMap
                doSearch(filter.keyword, 1)
            }

        }
        // The view's context must be a FragmentActivity, otherwise the cast or the !! throws.
        filterDialog.show(((view as ISearchProductView).getContext() as FragmentActivity?)?.supportFragmentManager!!, "")
    }

    fun buildQueryString(): String {
        var labels = "";
        // Entries are joined as key_value with commas between them and none after the last, in the
        // map's iteration order.
        filter.attributesMap.entries.forEachIndexed { index, mutableEntry ->
            labels += "${mutableEntry.key}_${mutableEntry.value}"
            if (index < filter.attributesMap.size - 1) {
                labels += ","
            }
        }
        // Example: prices 10 and 50 with attributes color=red and size=L give
        // "price:10_50;qualification:…;labels:color_red,size_L".
        return "price:" + filter.minProductPrice + "_" + filter.maxProductPrice +
                ";qualification:" + filter.sellerTypes + ";seq_type:" + filter.productTypes + ";categoryId:" +
                filter.categoryId + ";labels:" + labels
    }
}
