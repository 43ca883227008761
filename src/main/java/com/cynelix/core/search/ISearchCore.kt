/*
 * Declares search operations for default hints, hot and recommended lists, keyword, live-seller
 * and product searches, and search history. Only reqSearchAssociation and reqSearchAll return a
 * result, as an RxJava Single. Every other method returns Unit.
 */
package com.cynelix.core.search

import com.cynelix.core.search.model.RequestProductParam
import com.cynelix.core.search.model.SearchAssociation

import io.reactivex.Single

interface ISearchCore {
    fun queryDefaultSearch()

    fun queryHotSearch(pageNum: Int, pageSize: Int)

    fun querySearchRecommend(pageNum: Int, pageSize: Int)

    fun reqSearch(keyword: String, pageNum: Int, pageSize: Int)

    fun getSearchHistory()

    fun addSearchHistory(keyword: String)

    fun clearSearchHistory()

    fun reqSearchAssociation(content: String): Single<SearchAssociation>

    fun reqSearchAll(keyWord: String): Single<SearchProtocols.IntegrationSearchRsp>

    fun reqLiveSellerSearch(keyword: String, pageNum: Int, pageSize: Int)

    fun searchProduct(param: RequestProductParam)

    fun searchProductAttributes(param: RequestProductParam)

    fun productSearchInRoom(keyword: String, uid: Long)
}
