/*
 * Pages the locked-client list for one of two list types and keeps an outside client counter
 * informed. setListType must be called before setup, because setup picks the row binder from it:
 * type 2 uses the unbound binder and any other value the bound one. loadPage requests a page from
 * UnionCore, onDataLoaded replaces or appends the items, and notifyClientCountChanged then posts
 * an UpdateClientCountEvent on RxBus.
 */
package com.yy.onepiece.union.presenter

import com.cynelix.core.assistant.bean.SimpleListWrapperBean
import com.yy.common.mLog.LogHelper
import com.yy.common.rx.RxBus
import com.yy.onepiece.base.ISimpleListItemView
import com.yy.onepiece.base.SimpleListPresenter
import com.yy.onepiece.union.api.UnionCore
import com.yy.onepiece.union.bean.MyClientBeanInnerBean
import com.yy.onepiece.union.vb.MyBoundClientVb
import com.yy.onepiece.union.vb.MyUnBoundClientVb

class MyLockedClientPresenter : SimpleListPresenter<ISimpleListItemView, MyClientBeanInnerBean>() {

    /**
     * Stays 0 until setListType is called; the same value is also sent to getMyClient as the list
     * filter.
     */
    private var listType: Int = 0

    override fun setup() {
        if (listType == 2) {
            adapter.register(MyClientBeanInnerBean::class.java, MyUnBoundClientVb())
        } else {
            adapter.register(MyClientBeanInnerBean::class.java, MyBoundClientVb())
        }
    }

    override fun loadPage(page: Int) {
        currentPage = page
        requestMyClients(listType, page, pageSize)
    }

    fun setListType(listType: Int) {
        this.listType = listType
    }

    /**
     * On failure the error is logged and the view switches to its error state; items already shown
     * are kept.
     */
    fun requestMyClients(listType: Int, page: Int, pageSize: Int) {
        UnionCore.get()
                .getMyClient(listType, page, pageSize)
                .`as`(view.bindToLifecycle())
                .subscribe({ wrapper -> onDataLoaded(wrapper) }, { throwable ->
                    LogHelper.logError(TAG, "getMyClient accept error : ", throwable)
                    view.showError()
                })
    }

    /**
     * A first page clears and redraws everything. For a later page, if the adapter counts 20 rows
     * before and 30 after, startPos is 20 and rows 20 to 29 are announced as inserted. A null list
     * adds nothing but still updates hasNext and the list state.
     */
    override fun onDataLoaded(bean: SimpleListWrapperBean<MyClientBeanInnerBean>) {
        val oldSize = items.size
        hasNext = bean.hasNext
        if (currentPage == firstPage) {    //第一页，老的替换
            items.clear()
            val list = bean.list
            if (list != null) {
                items.addAll(list)
            }
            adapter.notifyDataSetChanged()
        } else {         //追加数据
            val startPos = adapter.itemCount
            val list = bean.list
            if (list != null) {
                items.addAll(list)
            }
            adapter.notifyItemRangeInserted(startPos, adapter.itemCount - startPos)
        }
        view.checkListState(adapter.itemCount)
        notifyClientCountChanged(oldSize)
    }

    //数据更新了，比较前后数据长度变化了，需要通知外部
    private fun notifyClientCountChanged(oldCount: Int) {
        // Posts when the size changed or the list is empty, so reloading a first page with the
        // same count stays silent while an empty result posts every time; type 2 posts index 1,
        // and any other type posts index 0.
        if (oldCount != items.size || items.size == 0) {
            if (listType == 2) {
                RxBus.getInstance().post(UpdateClientCountEvent(1))
            } else {
                RxBus.getInstance().post(UpdateClientCountEvent(0))
            }
        }
    }

    data class UpdateClientCountEvent(val vpIndex: Int)

    companion object {
        var TAG = "MyLockedClientPresenter"
            private set
    }
}
