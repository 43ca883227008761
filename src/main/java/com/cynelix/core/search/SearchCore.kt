/*
 * Runs search as a lazily created singleton that talks to two back ends. Socket protocol requests
 * go out through the main ent core, and their replies arrive later in onEntProtocol or onEntError,
 * which route each known reply type to a handler that forwards the outcome to ISearchNotify
 * observers. Gateway HTTP queries for products and attributes pass through a parser and then a
 * success or error consumer, while reqSearchAll and reqSearchAssociation hand back a Single for
 * the caller to subscribe to. Search history is held in memory, loaded lazily from preferences,
 * and saved and broadcast after each change.
 */
package com.cynelix.core.search

import android.annotation.SuppressLint
import com.cynelix.core.search.model.SearchAssociation
import com.cynelix.core.search.model.SearchHistory
import com.cynelix.core.search.model.SearchResult
import com.cynelix.core.search.model.RequestProductParam
import com.cynelix.core.yyp.ent.EntCoreManager
import com.cynelix.core.yyp.base.IEntClient
import com.cynelix.core.yyp.base.IEntProtocol
import com.cynelix.core.yyp.error.EntError
import com.yy.common.http.HttpManager
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.json.JsonParser
import com.yy.common.util.prefs.CommonPreferences
import com.yy.common.yyp.Uint32
import com.yy.common.yyp.Uint64
import com.yy.onepiece.annotation.Observe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class SearchCore private constructor() : ISearchCore {

    companion object {

        /**
         * Built on first read of instance; Kotlin's default lazy is synchronized, so concurrent
         * first callers still get a single SearchCore.
         */
        private val instanceLazy = lazy { SearchCore() }

        val instance: ISearchCore
            get() = instanceLazy.value
    }

    /**
     * Protocols are prepared and this object is registered with NotificationCenter before any
     * request can be sent, so the observer methods below receive replies; with a private
     * constructor this runs once.
     */
    init {
        SearchProtocols.prepare()
        NotificationCenter.addObserver(this)
    }

    /**
     * Dispatches by runtime type; any protocol not matched here, including IntegrationSearchRsp,
     * is ignored.
     */
    @Observe(cls = IEntClient::class)
    fun onEntProtocol(entProtocol: IEntProtocol) {
        if (entProtocol is SearchProtocols.SearchRsp) {
            onSearchRsp(entProtocol)
        } else if (entProtocol is SearchProtocols.QuerySearchRecommendRsp) {
            onSearchRecommendRsp(entProtocol)
        } else if (entProtocol is SearchProtocols.QueryHotSearchRsp) {
            onHotSearchRsp(entProtocol)
        } else if (entProtocol is SearchProtocols.QueryDefaultSearchRsp) {
            onDefaultSearchRsp(entProtocol)
        } else if (entProtocol is SearchProtocols.LiveSellerSeachRsp) {
            onLiveSellerRsp(entProtocol)
        }
    }

    /**
     * Only failures of SearchReq and LiveSellerSeachReq are reported. A failed search reports its
     * request keyword with last=true; a failed seller search passes the error text and false for
     * both trailing flags.
     */
    @Observe(cls = IEntClient::class)
    fun onEntError(entProtocol: IEntProtocol, entError: EntError) {
        if (entProtocol is SearchProtocols.SearchReq) {
            LogHelper.logVerbose("SearchCore", "onError $entProtocol")
            NotificationCenter.getObserver(ISearchNotify::class.java).onReqSearch(false, entProtocol.keyword, null, true)
        } else if (entProtocol is SearchProtocols.LiveSellerSeachReq) {
            LogHelper.logVerbose("SearchCore", "onError $entProtocol")
            NotificationCenter.getObserver(ISearchNotify::class.java).onLiveSellerRsp(false, entError.toString(), null, false, false)
        }
    }

    private fun onSearchRsp(p: SearchProtocols.SearchRsp) {
        LogHelper.logVerbose("SearchCore", "onSearchRsp $p")
        try {
            // A parse failure throws and is caught below, reporting failure with last=true; a null
            // result reports the code-based flag with a null list.
            val result = JsonParser.fromJson<SearchResult>(p.result, SearchResult::class.java)
            // Each anchor is stamped with the reply's keyword before delivery.
            result?.getAnchorList()?.forEach { it.keyword = p.keyword }
            NotificationCenter.getObserver(ISearchNotify::class.java).onReqSearch(p.codeValue.intValue() == 0, p.keyword, result?.getAnchorList(), p.isLast)
        } catch (e: Throwable) {
            LogHelper.e("SearchCore", "onSearchRsp error. $e")
            NotificationCenter.getObserver(ISearchNotify::class.java).onReqSearch(false, p.keyword, null, true)
        }
    }

    private fun onHotSearchRsp(p: SearchProtocols.QueryHotSearchRsp) {
        LogHelper.logVerbose("SearchCore", "onHotSearchRsp $p")
        NotificationCenter.getObserver(ISearchNotify::class.java).onQueryHotSearch(p.codeValue.intValue() == 0, p.hotSearchList, p.isLast)
    }

    private fun onSearchRecommendRsp(p: SearchProtocols.QuerySearchRecommendRsp) {
        LogHelper.logVerbose("SearchCore", "onSearchRecommendRsp $p")
        NotificationCenter.getObserver(ISearchNotify::class.java).onQuerySearchRecommend(p.codeValue.intValue() == 0, p.anchorList, p.isLast)
    }

    private fun onDefaultSearchRsp(p: SearchProtocols.QueryDefaultSearchRsp) {
        LogHelper.logVerbose("SearchCore", "onDefaultSearchRsp $p")
        NotificationCenter.getObserver(ISearchNotify::class.java).onQueryDefaultSearch(p.codeValue.intValue() == 0, p.name, p.description)
    }

    private fun onLiveSellerRsp(p: SearchProtocols.LiveSellerSeachRsp) {
        LogHelper.logVerbose("SearchCore", "onLiveSellerRsp $p")
        // Seller search judges success by result rather than codeValue, and its last-page flag is
        // the negation of hasNextPage.
        NotificationCenter.getObserver(ISearchNotify::class.java).onLiveSellerRsp(p.result.intValue() == 0, p.msg, p.records, !p.hasNextPage, p.streamPictureValid)
    }

    /**
     * Sends and returns at once; the reply comes back through onSearchRsp, or through onEntError
     * on failure.
     */
    override fun reqSearch(keyword: String, pageNum: Int, pageSize: Int) {
        val req = SearchProtocols.SearchReq().apply {
            this.keyword = keyword
            this.pageNum = Uint32(pageNum)
            this.pageSize = Uint32(pageSize)
        }
        EntCoreManager.getMainEntCore().send(req)
        LogHelper.logVerbose("SearchCore", "reqSearch $req")
    }

    /**
     * Unlike reqSearch, the reply is returned as a Single that emits only when the code is 0 and
     * otherwise errors, via SearchAllChecker.
     */
    override fun reqSearchAll(keyword: String): Single<SearchProtocols.IntegrationSearchRsp> {
        val req = SearchProtocols.IntegrationSearchReq().apply {
            this.keyword = keyword
        }
        LogHelper.logVerbose("SearchCore", "reqSearchAll $req")
        return EntCoreManager.getMainEntCore()
                .send(req, SearchProtocols.IntegrationSearchRsp::class.java)
                .map(SearchAllChecker.instance)
    }

    /**
     * Reply arrives through onHotSearchRsp with the list and isLast flag.
     */
    override fun queryHotSearch(pageNum: Int, pageSize: Int) {
        val req = SearchProtocols.QueryHotSearchReq().apply {
            this.pageNum = Uint32(pageNum)
            this.pageSize = Uint32(pageSize)
        }
        EntCoreManager.getMainEntCore().send(req)
        LogHelper.logVerbose("SearchCore", "queryHotSearch $req")
    }

    /**
     * Reply arrives through onSearchRecommendRsp with the anchor list and isLast flag.
     */
    override fun querySearchRecommend(pageNum: Int, pageSize: Int) {
        val req = SearchProtocols.QuerySearchRecommendReq().apply {
            this.pageNum = Uint32(pageNum)
            this.pageSize = Uint32(pageSize)
        }
        EntCoreManager.getMainEntCore().send(req)
        LogHelper.logVerbose("SearchCore", "querySearchRecommend $req")
    }

    /**
     * Reply arrives through onDefaultSearchRsp, which reports its name and description.
     */
    override fun queryDefaultSearch() {
        val req = SearchProtocols.QueryDefaultSearchReq()
        EntCoreManager.getMainEntCore().send(req)
        LogHelper.logVerbose("SearchCore", "queryDefaultSearch $req")
    }

    /**
     * Loaded from preferences by getSearchHistory and null until that first call. Add and clear
     * load it first when it is still null.
     */
    private var history: SearchHistory? = null

    /**
     * Loads history at most once per instance: a missing preference yields an empty SearchHistory,
     * and later calls only rebroadcast the cached object.
     */
    override fun getSearchHistory() {
        if (history == null) {
            history = CommonPreferences.getInstance().getObject("pref_search_history", SearchHistory::class.java)
            if (history == null) {
                history = SearchHistory()
            }
        }
        notifySearchHistory()
    }

    override fun addSearchHistory(keyword: String) {
        // Same lazy load as getSearchHistory, so adding before any get keeps the keywords already
        // stored instead of saving over them.
        if (history == null) history = CommonPreferences.getInstance().getObject("pref_search_history", SearchHistory::class.java) ?: SearchHistory()
        history?.add(keyword)
        saveSearchHistory()
        notifySearchHistory()
    }

    override fun clearSearchHistory() {
        if (history == null) history = CommonPreferences.getInstance().getObject("pref_search_history", SearchHistory::class.java) ?: SearchHistory()
        // Cleared in place, then the empty history is saved over the stored one.
        history?.clear()
        saveSearchHistory()
        notifySearchHistory()
    }

    private fun saveSearchHistory() {
        // Every caller assigns history first, so a non-null object is always written, replacing
        // the whole value under this key.
        CommonPreferences.getInstance().putObject("pref_search_history", history)
    }

    private fun notifySearchHistory() {
        // Observers receive the cached instance that add and clear change in place.
        NotificationCenter.getObserver(ISearchNotify::class.java).onGetSearchHistory(history)
    }

    /**
     * The keyword travels in the param field; the reply arrives through onLiveSellerRsp, failure
     * through onEntError.
     */
    override fun reqLiveSellerSearch(keyword: String, pageNum: Int, pageSize: Int) {
        val req = SearchProtocols.LiveSellerSeachReq().apply {
            this.pageNum = Uint32(pageNum)
            this.pageSize = Uint32(pageSize)
            this.param = keyword
        }
        EntCoreManager.getMainEntCore().send(req)
        LogHelper.logVerbose("SearchCore", "reqLiveSellerSearch $req")
    }

    /**
     * The returned Disposable is not kept; results reach observers only through the product
     * consumers.
     */
    @SuppressLint("CheckResult")
    override fun searchProduct(param: RequestProductParam) {
        LogHelper.logVerbose("SearchCore", "searchProduct $param")
        // Null values are passed as they are: category_ids is null without a category, and prices
        // is null unless a bound is above 0; min 0 with max 500 sends "0,500", while 0 and 0 send
        // null.
        HttpManager.getInstance().unifiedGatewayApi.query("com.yy.onepiece.search.product.query", mapOf(
                "keyword" to param.keyword,
                "attributes" to JsonParser.toJson(param.attributesMap),
                "category_ids" to param.categoryId?.toString(),
                "seller_types" to param.sellerTypes,
                "product_types" to param.productTypes,
                "auction_states" to param.auctionStates,
                "prices" to if (param.minProductPrice > 0 || param.maxProductPrice > 0) param.minProductPrice.toString() + "," + param.maxProductPrice.toString() else null,
                "sort_type" to param.sortType,
                "page_num" to param.pageNum,
                "page_size" to param.pageSize))
                .map(ProductParser.instance)
                .observeOn(Schedulers.io())
                .subscribe(ProductSuccessConsumer.instance, ProductErrorConsumer.instance)
    }

    /**
     * The returned Disposable is not kept; results reach observers only through the attributes
     * consumers.
     */
    @SuppressLint("CheckResult")
    override fun searchProductAttributes(param: RequestProductParam) {
        LogHelper.logVerbose("SearchCore", "searchProductAttributes $param")
        // Only the keyword is sent; the other fields of param are not read here.
        HttpManager.getInstance().unifiedGatewayApi.query("com.yy.onepiece.search.product.attributes.query", mapOf(
                "keyword" to param.keyword))
                .map(AttributesParser.instance)
                .observeOn(Schedulers.io())
                .subscribe(AttributesSuccessConsumer.instance, AttributesErrorConsumer.instance)
    }

    /**
     * The owner uid is wrapped as Uint64 and the keyword goes in param; the request is sent
     * without waiting.
     */
    override fun productSearchInRoom(keyword: String, uid: Long) {
        val req = SearchProtocols.ProductSearchInRoomReq().apply {
            this.ownerId = Uint64(uid)
            this.param = keyword
        }
        EntCoreManager.getMainEntCore().send(req)
        LogHelper.logVerbose("SearchCore", "productSearchInRoom $req")
    }

    /**
     * The caller subscribes: a parse error errors the Single, and a reply without data emits an
     * empty SearchAssociation rather than null.
     */
    override fun reqSearchAssociation(keyword: String): Single<SearchAssociation> {
        LogHelper.logVerbose("SearchCore", "reqSearchAssociation $keyword")
        return HttpManager.getInstance().unifiedGatewayApi.query("com.yy.onepiece.search.association.query", mapOf("keyword" to keyword))
                .map(AssociationParser.instance)
                .map(AssociationExtractor.instance)
    }
}
