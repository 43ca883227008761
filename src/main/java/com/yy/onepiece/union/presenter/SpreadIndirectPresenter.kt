/*
 * Lists indirect child owners page by page and adds per-owner order counts to each page before it
 * reaches the list. The first request fetches the owners; a null or empty list shows the empty
 * state. Otherwise their uids feed a second request, whose map is merged into the same wrapper
 * bean, and only then is onDataLoaded called. A failure in either request logs and shows the error
 * state, so no partial page is shown.
 */
package com.yy.onepiece.union.presenter

import com.cynelix.core.assistant.bean.SimpleListWrapperBean
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.base.ISimpleListItemView
import com.yy.onepiece.base.SimpleListPresenter
import com.yy.onepiece.union.api.UnionCore
import com.yy.onepiece.union.bean.ChildOwnerInnerBean
import com.yy.onepiece.union.vb.IndirectSpreadVb
import java.util.ArrayList

class SpreadIndirectPresenter : SimpleListPresenter<ISimpleListItemView, ChildOwnerInnerBean>() {

    companion object {
        var TAG = "SpreadIndirectPresenter"
    }

    override fun setup() {
        adapter.register(ChildOwnerInnerBean::class.java, IndirectSpreadVb())
    }

    override fun loadPage(page: Int) {
        // The page is recorded before the requests start, so it holds the requested page even if
        // either request fails.
        currentPage = page
        loadChildOwners(page, pageSize)
    }

    fun loadChildOwners(page: Int, pageSize: Int) {
        UnionCore.get()
                .getChildOwner(page, pageSize)
                .`as`(view.bindToLifecycle())
                .subscribe({
                               if (it.list == null || it.list?.size == 0) {
                                   view.showEmpty()
                               } else {
                                   it.list?.run {
                                       val uids = ArrayList<Long>()
                                       for (childOwner in this) {
                                           uids.add(childOwner.uid)
                                       }
                                       // order counts are fetched before the page is shown
                                       if (uids.size > 0) {
                                           queryOrderNums(uids, it)
                                       }
                                   }
                               }
                           }, { e ->
                               LogHelper.logError(TAG, "queryChildOwner accept error : ", e)
                               view.showError()
                           })
    }

    /**
     * Fills each owner's order count from a map keyed by the uid as a string, so uid 42 reads
     * entry "42" and an owner missing from the map gets null. The wrapper is changed in place and
     * then passed on as the loaded page.
     */
    private fun queryOrderNums(uids: ArrayList<Long>, b: SimpleListWrapperBean<ChildOwnerInnerBean>) {
        UnionCore.get()
                .getSpreadOrderNum(uids)
                .`as`(view.bindToLifecycle())
                .subscribe({
                               val map = it
                               b.list?.run {
                                   for (childOwner in this) {
                                       childOwner.childOwnerOrderNumBean = map[childOwner.uid.toString()]
                                   }
                               }
                               onDataLoaded(b)
                           }, { e ->
                               LogHelper.logError(TAG, "queryChildOwnerOrderNum accept error : ", e)
                               view.showError()
                           })
    }

}
