/*
 * Lists new seller records page by page. Setup registers the item binder for the record bean, and
 * each page request fetches that page with the inherited page size, then hands the result to the
 * list base or shows an error.
 */
package com.yy.onepiece.union.presenter

import com.yy.common.mLog.LogHelper
import com.yy.onepiece.base.ISimpleListItemView
import com.yy.onepiece.base.SimpleListPresenter
import com.yy.onepiece.union.api.UnionCore
import com.yy.onepiece.union.bean.NewSellerRecordInnerBean
import com.yy.onepiece.union.vb.PullNewVb

class PullNewPresenter : SimpleListPresenter<ISimpleListItemView, NewSellerRecordInnerBean>() {

    companion object {
        var TAG = "PullNewPresenter"
    }

    override fun setup() {
        adapter.register(NewSellerRecordInnerBean::class.java, PullNewVb())
    }


    override fun loadPage(page: Int) {
        // The page is stored before the request starts, so it holds the requested page even if the
        // request fails.
        currentPage = page
        loadNewSellers(page, pageSize)
    }

    fun loadNewSellers(page: Int, pageSize: Int) {
        UnionCore.get()
                .getNewSellerRecordByPage(page, pageSize)
                .`as`(view.bindToLifecycle())
                .subscribe({
                               onDataLoaded(it)
                           }, { e ->
                               LogHelper.logError(TAG, "querNewSellerRecordByPage accept error : ", e)
                               view.showError()
                           })
    }


}
