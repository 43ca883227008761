/*
 * Pages through the commission list. A page 1 result replaces the shared items list and ends the
 * refresh indicator, later pages append to that list, and the hasMore flag from each response
 * gates loadMore. The adapter is registered and handed to the view once on attach, and it receives
 * the items list when page 1 results arrive.
 */
package com.yy.onepiece.personalcenter.presenter

import com.cynelix.core.personal.PersonalCoreImpl
import com.cynelix.core.personal.bean.CommistionItemBean
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.personalcenter.presenterview.IDiscountView
import com.yy.onepiece.personalcenter.view.vb.DiscountVb
import io.reactivex.functions.Consumer

/**
 *<p>佣金列表页 Presenter</p>
 */
class DiscountPresenter: BasePresenter<IDiscountView>() {

    /**
     * Fixed page size sent with every request.
     */
    private val PAGE_SIZE = 20

    var adapter = MultiTypeAdapter()
    var items = ArrayList<CommistionItemBean>()
    var hasMore = true
    var page = 1

    override fun attachView(view: IDiscountView?) {
        super.attachView(view)
        setupAdapter()
        loadCommissionList(1)
    }

    fun setupAdapter() {
        adapter.register(CommistionItemBean::class.java, DiscountVb())
        getView2().setAdapter(adapter)
    }

    fun refresh() {
        loadCommissionList(1)
    }

    /**
     * page advances only when a later-page result arrives, so repeated calls made before a
     * response all request the same next page.
     */
    fun loadMore() {
        if (!hasMore) return
        loadCommissionList(page + 1)
    }

    fun loadCommissionList(p: Int) {
        PersonalCoreImpl.instance.queryCommistionList(p, PAGE_SIZE)
                .`as`(bindToLifecycle())
                .subscribe(Consumer<Pair<Boolean, List<CommistionItemBean>>> {
                    hasMore = it.first
                    val list = it.second
                    // Later pages mutate the list the adapter already holds, so notifying is
                    // enough; only page 1 reassigns adapter.items.
                    if (p != 1) {
                        if (!list.isEmpty()) {
                            items.addAll(list)
                        }
                        page = p
                    } else {
                        items.clear()
                        if (!list.isEmpty()) {
                            items.addAll(list)
                        } else {
                            // An empty first page clears the old rows and shows the empty state,
                            // while an empty later page still sets page to p.
                            getView2().showDataEmpty()
                        }
                        adapter.items = items
                        page = 1
                        getView2().refreshComplete()
                    }
                    adapter.notifyDataSetChanged()
                }, Consumer<Throwable> {
                    // Errors on later pages are silent and leave both page and items unchanged.
                    if (p == 1) getView2().refreshComplete()
                })
    }
}
