/*
 * Drives the search screen. On attach it asks SearchCore for the default search, history, hot
 * searches and recommendations, and the @Observe callbacks copy each reply into lists this
 * presenter owns. rebuildDisplayItems turns those lists into the idle-screen rows, but only when
 * the view is not in search mode. Typing schedules an association lookup 300 ms after the last
 * edit, and its Rx result fills a second adapter. Every search this presenter starts goes through
 * performSearch, which records statistics, updates the view, posts a DoSearchEvent on RxBus and
 * cancels any pending or running association lookup.
 */
package com.yy.onepiece.search

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.search.ISearchNotify
import com.cynelix.core.search.SearchCore
import com.cynelix.core.search.model.AnchorAssociation
import com.cynelix.core.search.model.HotSearchInfo
import com.cynelix.core.search.model.KeywordAssociation
import com.cynelix.core.search.model.LiveAnchorInfo
import com.cynelix.core.search.model.SearchAssociation
import com.cynelix.core.search.model.SearchHistory
import com.uber.autodispose.SingleSubscribeProxy
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.mLog.LogHelper
import com.yy.common.rx.RxBus
import com.yy.common.ui.widget.tagview.OnTagClickListener
import com.yy.common.util.Utils
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.search.event.DoSearchEvent
import com.yy.onepiece.search.bean.FilterHeader
import com.yy.onepiece.search.bean.FilterLabel
import com.yy.onepiece.search.bean.FilterTitle
import com.yy.onepiece.search.bean.ResultList
import com.yy.onepiece.search.vb.HotSearchVb
import com.yy.onepiece.search.vb.LiveAnchorInfoVb
import com.yy.onepiece.search.vb.SearchAssociationTitleVb
import com.yy.onepiece.search.vb.SearchHistoryVb
import com.yy.onepiece.search.vb.SearchResultEmptyVb
import com.yy.onepiece.search.vb.SearchResultTitleVb
import com.yy.onepiece.search.vb.association.AnchorAssociationVb
import com.yy.onepiece.search.vb.association.KeywordAssociationVb
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SearchPresenter : BasePresenter<ISearchView>() {
    companion object {
        private const val TAG = "SearchPresenter"
    }

    /**
     * The association request in flight; performSearch disposes it so a late reply cannot reopen
     * the association list over the results.
     */
    private var searchDisposable: Disposable? = null
    private val hiidoAdapter = SearchHiidoAdapter()
    /**
     * Passed to hiidoAdapter.setItems; rebuildDisplayItems refills it in place and then notifies
     * the adapter.
     */
    private val displayItems = ArrayList<Any>()
    private val searchHistory = SearchHistory()
    private val hotSearch = ResultList()
    private val recommendAnchors = ArrayList<LiveAnchorInfo>()
    /**
     * The name from the default-search reply, which searchCurrentInput uses when the input is
     * blank; the view shows the description as its hint.
     */
    private var defaultHint = ""

    private val handler = Handler(Looper.getMainLooper())
    private val associationItems = ArrayList<Any>()
    private val associationAdapter = MultiTypeAdapter()
    /**
     * The latest input text; the association binders get lambdas that return it, so they read the
     * current value when they bind.
     */
    private var keyword: String = ""
    /**
     * Runs 300 ms after the last edit and reads keyword when it fires, not when it was posted.
     */
    private val delayedQuery = Runnable {
        if (keyword.isNotEmpty()) {
            requestAssociation(keyword)
        }
    }

    override fun attachView(view: ISearchView?) {
        super.attachView(view)
        SearchCore.instance.queryDefaultSearch()
        SearchCore.instance.getSearchHistory()
        SearchCore.instance.queryHotSearch(0, 10)
        SearchCore.instance.querySearchRecommend(0, 5)
    }

    override fun detachView() {
        super.detachView()
        // Drops a pending lookup so it cannot run after the view is gone, and resets the statistic
        // fields that performSearch sets.
        handler.removeCallbacks(delayedQuery)
        StatisticReporter.subChannelId = 0
        StatisticReporter.extraInfo = ""
    }

    @Observe(cls = ISearchNotify::class)
    fun onSearchHistoryChanged(history: SearchHistory?) {
        // A null history empties the shown history; a non-null one replaces it wholesale.
        searchHistory.keywords.clear()
        if (history != null) {
            searchHistory.keywords.addAll(history.keywords)
        }
        rebuildDisplayItems(view.isSearchMode())
    }

    @Observe(cls = ISearchNotify::class)
    fun onHotSearchResult(s: Boolean, res: List<HotSearchInfo>?, isHistory: Boolean) {
        LogHelper.logVerbose(TAG, "onQueryHotSearch success:$s, $res")
        // A failed or empty reply keeps the previous hot list instead of clearing it.
        if (s && res != null && res.isNotEmpty()) {
            hotSearch.items.clear()
            hotSearch.items.addAll(res)
            rebuildDisplayItems(view.isSearchMode())
        }
    }

    @Observe(cls = ISearchNotify::class)
    fun onRecommendResult(s: Boolean, res: List<LiveAnchorInfo>?, isHistory: Boolean) {
        LogHelper.logVerbose(TAG, "onQuerySearchRecommend success:$s, $res")
        // Same rule as hot search: only a successful non-empty reply replaces the recommended
        // anchors.
        if (s && res != null && res.isNotEmpty()) {
            recommendAnchors.clear()
            recommendAnchors.addAll(res)
            rebuildDisplayItems(view.isSearchMode())
        }
    }

    @Observe(cls = ISearchNotify::class)
    fun onDefaultSearchResult(s: Boolean, name: String, description: String) {
        LogHelper.logVerbose(TAG, "onQueryDefaultSearch success:$s, $name, $description")
        if (s) {
            defaultHint = name
            view.setInputHint(description)
        }
    }

    fun initSearchList(recyclerView: RecyclerView) {
        // Passed to SearchHistoryVb; tapping a history tag searches its text with subChannelId 2.
        val hotClick = OnTagClickListener { position, tag ->
            tag?.let { performSearch(it.text, 2) }
        }
        // For hot-search tags, a SearchTag with jumpType 2 and non-empty jumpContent opens a live
        // room with jumpContent as a Long id. Type 3 opens jumpContent as a web page, and other
        // types only report. A plain tag searches its text with subChannelId 5 and reports type 1.
        val commodityClick = OnTagClickListener { _, tag ->
            tag?.let {
                if (tag is SearchTag) {
                    val model = tag.model
                    model?.let {
                        if (model.jumpType == 2 && model.jumpContent.length > 0) {
                            NavigationUtils.openWatchLiveFromSeller(view.context, model.jumpContent.toLong(), 0L, 0L, 0)
                        } else if (model.jumpType == 3 && model.jumpContent.length > 0) {
                            NavigationUtils.openWebPageSimple(view.context, model.jumpContent)
                        }
                        StatisticReporter.reportPageTypeEvent(tag.text, model.jumpType, model.jumpContent)
                    }
                } else {
                    performSearch(tag.text, 5)
                    StatisticReporter.reportPageTypeEvent(tag.text, 1, "")
                }
            }
        }
        // Each model class maps to one binder, so a row's type decides how it is drawn.
        hiidoAdapter.register(SearchHistory::class.java, SearchHistoryVb(hotClick, ClearHistoryClickListener.instance))
        hiidoAdapter.register(ResultList::class.java, HotSearchVb(commodityClick))
        hiidoAdapter.register(FilterLabel::class.java, SearchResultTitleVb())
        hiidoAdapter.register(LiveAnchorInfo::class.java, LiveAnchorInfoVb())
        hiidoAdapter.register(FilterHeader::class.java, SearchResultEmptyVb())
        hiidoAdapter.setItems(displayItems)
        displayItems.clear()

        recyclerView.adapter = hiidoAdapter
    }

    fun initAssociationList(recyclerView: RecyclerView) {
        // Tapping a keyword suggestion searches it with subChannelId 4.
        associationAdapter.register(KeywordAssociation::class.java, KeywordAssociationVb({
            performSearch(it, 4)
        }, {
            keyword
        }))
        associationAdapter.register(AnchorAssociation::class.java, AnchorAssociationVb {
            keyword
        })
        associationAdapter.register(FilterTitle::class.java, SearchAssociationTitleVb())
        associationAdapter.setItems(associationItems)
        associationItems.clear()

        recyclerView.adapter = associationAdapter
    }

    fun close() {
        view.finish()
    }

    fun refresh() {
        rebuildDisplayItems(view.isSearchMode())
    }

    private fun getDefaultHint(): String {
        return defaultHint
    }

    fun searchCurrentInput() {
        val input = view.getInputText()
        // Blank input, spaces included, searches the default name instead; e.g. input "  " with
        // defaultHint "shoes" searches "shoes".
        val searchSource = if (input.isBlank()) getDefaultHint() else input
        performSearch(searchSource, 1)
    }

    /**
     * subChannelId records the entry point: 1 for typed or default input, 2 for a history tag, 4
     * for an association, 5 for a hot-search tag.
     */
    fun performSearch(text: String, subChannelId: Int) {
        StatisticReporter.sourceName = text
        StatisticReporter.subChannelId = subChannelId
        view.setInputText(text)
        view.setLayoutSearchResult(false)
        view.setAssociationVisible(false)
        // Spaces are stripped only from the posted query; e.g. "red shoe" posts "redshoe" while
        // the input box keeps "red shoe".
        RxBus.getDefault().post(DoSearchEvent(text.replace(" ", ""), subChannelId))
        view.hideIme()
        StatisticReporter.reportSourceEvent(subChannelId)
        StatisticReporter.reportFlag = 0
        // Cancelling the debounce and the running request keeps a late association reply from
        // showing over the results.
        handler.removeCallbacks(delayedQuery)
        if (searchDisposable != null && !searchDisposable!!.isDisposed) {
            searchDisposable?.dispose()
        }
    }

    fun onInputTextChanged(text: String) {
        keyword = text
        // Each edit cancels the previous pending lookup, so only text left unchanged for 300 ms is
        // queried; clearing the text hides suggestions at once.
        handler.removeCallbacks(delayedQuery)
        if (keyword.isNotEmpty()) {
            handler.postDelayed(delayedQuery, 300L)
        } else {
            view.setAssociationVisible(false)
        }
    }

    private fun requestAssociation(kw: String) {
        // Skips the request when no view is attached.
        if (view == null) {
            return
        }
        // Only the newest keyword's request is kept alive.
        if (searchDisposable != null && !searchDisposable!!.isDisposed) {
            searchDisposable?.dispose()
        }
        searchDisposable = SearchCore.instance.reqSearchAssociation(kw)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`<SingleSubscribeProxy<SearchAssociation>>(bindToLifecycle<SearchAssociation>())
                .subscribe({ res ->
                    LogHelper.logVerbose(TAG, "reqSearchAssociation res:$res")
                    // Rows go in this order: keyword suggestions, then a FilterTitle header only
                    // when anchors exist, then the anchors; e.g. 3 keywords and 2 anchors give 6
                    // rows, 3 keywords and no anchors give 3.
                    associationItems.clear()
                    res.keywords?.forEach { 
                        associationItems.add(it)
                    }
                    if ((res.anchors?.size ?: 0) > 0) {
                        associationItems.add(FilterTitle("直播/店铺"))
                    }
                    res.anchors?.forEach { 
                        associationItems.add(it)
                    }
                    associationAdapter.notifyDataSetChanged()
                    // The panel is shown only when at least one row was produced.
                    view.setAssociationVisible(associationAdapter.itemCount > 0)
                }, { e ->
                    LogHelper.logInfo(TAG, "reqSearchAssociation error, $e")
                    view.setAssociationVisible(false)
                })
    }

    /**
     * In search mode nothing changes, so the idle list keeps its old contents until a later call
     * happens outside search mode.
     */
    private fun rebuildDisplayItems(search: Boolean) {
        val tmpList = ArrayList<Any>()
        if (!search) {
            // Sections in order: history, hot searches, then a localized title followed by the
            // recommended anchors; empty sections are left out.
            if (searchHistory.keywords.isNotEmpty()) {
                tmpList.add(searchHistory)
            }
            if (hotSearch.items.isNotEmpty()) {
                tmpList.add(hotSearch)
            }
            if (recommendAnchors.isNotEmpty()) {
                val string = Utils.getContext().getString(R.string.search_recommend)
                tmpList.add(FilterLabel(string))
                tmpList.addAll(recommendAnchors)
            }
            // The rows are built in a temporary list and swapped in at once, so the adapter is
            // notified once.
            displayItems.clear()
            displayItems.addAll(tmpList)
            hiidoAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Holds no state, so one shared instance goes to SearchHistoryVb; a click asks SearchCore to
     * clear the history.
     */
    private class ClearHistoryClickListener : View.OnClickListener {
        companion object {
            val instance = ClearHistoryClickListener()
        }

        override fun onClick(v: View) {
            SearchCore.instance.clearSearchHistory()
        }
    }
}
