/*
 * Loads a paged list of FootPrintInfo records for one page type from UserRecordCore and shows them
 * through a MultiTypeAdapter. initArguments must run first: it reads the type, registers the
 * matching binder, hands the adapter to the view and fetches the first page. refresh and loadMore
 * reuse loadFootPrints with page 1 or page + 1. Results are accumulated in footPrints, which the
 * adapter displays, while page and hasMore carry the paging state between calls.
 */
package com.yy.onepiece.personalcenter.presenter

import android.os.Bundle
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.personalcenter.bean.FootPrintInfo
import com.yy.onepiece.personalcenter.presenterview.IFootPrintItemView
import com.yy.onepiece.personalcenter.viewBinder.FootPrintLiveVb
import com.yy.onepiece.personalcenter.viewBinder.FootPrintProductVb
import com.cynelix.core.user.UserRecordCore
import io.reactivex.android.schedulers.AndroidSchedulers

class
FootPrintPresenter : BasePresenter<IFootPrintItemView>() {

    // Sent as the query type and used to pick the binder; it stays 1 when the arguments are null
    // or lack "type".
    private var pageType: Int = 1
    // The last page that returned data; it only moves on a non-empty result, so a failed or empty
    // loadMore asks for the same page again.
    var page = 1
    val adapter = MultiTypeAdapter()
    // Taken from the first value of each result; once false, loadMore sends nothing, and refresh
    // ignores it.
    private var hasMore = true
    private val footPrints = mutableListOf<FootPrintInfo>()


   fun refresh() {
        loadFootPrints(1, true)
    }

    fun loadMore() {
        if (hasMore) {
            // For example, with page 3 loaded this requests page 4.
            loadFootPrints(page + 1, false)
        }
    }

    fun initArguments(arguments: Bundle?) {
        arguments?.let {
            pageType = it.getInt("type", 1)
        }
        setupAdapter()
        loadFootPrints(page, true)
    }

    private fun setupAdapter() {
        // type 2 uses the product binder, every other type the live one
        when (pageType) {
            2 -> adapter.register(FootPrintInfo::class.java, FootPrintProductVb())
            else -> adapter.register(FootPrintInfo::class.java, FootPrintLiveVb())
        }
        getView()?.setAdapter(adapter)
    }

    private fun loadFootPrints(index: Int, isRefresh: Boolean) {
        // No request is made while no view is attached.
        if (view == null)
            return
        UserRecordCore.getInstance()
            .queryUserFootPrintInfo(pageType, index, 10)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe({
                getView()?.refreshComplete()
                hasMore = it.first
                if (it.second.isNotEmpty()) {
                    if (isRefresh) {
                        // A refresh drops the accumulated items before adding the new page, while
                        // loadMore appends to them.
                        footPrints.clear()
                    }
                    footPrints.addAll(it.second)
                    adapter.setItems(footPrints)
                    adapter.notifyDataSetChanged()
                    hasMore = it.first
                    // A refresh resets to page 1; a loaded next page moves page from, say, 2 to 3.
                    if (isRefresh) {
                        page = 1
                    } else {
                        page += 1
                    }
                } else {
                    // An empty page only triggers the empty state while page is still 1.
                    if (page == 1)
                        getView()?.showDataEmpty()
                }
            }, {
                getView()?.refreshComplete()
                // On failure the empty state again depends on page being 1, and a load-failure
                // toast is always shown.
                if (page == 1)
                    getView()?.showDataEmpty()
                getView()?.showToast("加载数据失败")
            })
    }

    companion object {

    }

}
