/*
 * Lists the direct spreads of one user page by page, and sets the inherited first page index to 0.
 * The user id must be set through setSpreadUid before a page loads, because each request reads the
 * field when it is made and sends 0 if it was never set.
 */
package com.yy.onepiece.union.presenter

import com.yy.common.mLog.LogHelper
import com.yy.onepiece.base.ISimpleListItemView
import com.yy.onepiece.base.SimpleListPresenter
import com.yy.onepiece.union.api.UnionCore
import com.yy.onepiece.union.bean.SpreadInnerBean
import com.yy.onepiece.union.vb.DirectSpreadVb

class SpreadDirectPresenter : SimpleListPresenter<ISimpleListItemView, SpreadInnerBean>() {

    companion object {
        var TAG = "SpreadDirectPresenter"
    }

    private var spreadUid: Long = 0

    init {
        firstPage = 0
    }

    fun setSpreadUid(spreadUid: Long) {
        this.spreadUid = spreadUid
    }

    override fun setup() {
        adapter.register(SpreadInnerBean::class.java, DirectSpreadVb())
    }

    override fun loadPage(page: Int) {
        currentPage = page
        // The type argument is always the fixed string "0"; the uid, page and page size come from
        // this presenter's state.
        loadSpreads("0", spreadUid, page, pageSize)
    }

    fun loadSpreads(type: String, spreadUid: Long, page: Int, pageSize: Int) {
        UnionCore.get()
                .getMySpread(type, spreadUid, page, pageSize)
                .`as`(view.bindToLifecycle())
                .subscribe({
                               onDataLoaded(it)
                           }, { e ->
                               LogHelper.logError(TAG, "queryMySpread accept error : ", e)
                               view.showError()
                           })
    }


}
