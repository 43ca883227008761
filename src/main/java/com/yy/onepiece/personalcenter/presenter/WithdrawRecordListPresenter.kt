/*
 * Shows withdraw records grouped under date headers. refresh and loadMore only send a request
 * through OrderManager; the result comes back through onRecordsLoaded. That callback uses the
 * refreshing flag set by the caller to decide whether to clear recordItems or append to it.
 * groupAndAppend groups and sorts the records off the main thread, then adds the flattened list of
 * header strings and WithDrawInfo items on the main thread, where the adapter shows String entries
 * as title rows and WithDrawInfo entries as record rows.
 */
package com.yy.onepiece.personalcenter.presenter

import com.cynelix.core.order.IOrderNotify
import com.cynelix.core.order.OrderManager
import com.cynelix.core.order.bean.WithDrawInfo
import com.cynelix.core.util.DateFormatter
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.personalcenter.presenterview.WithdrawRecordListView
import com.yy.onepiece.personalcenter.view.WithdrawRecordListActivity
import com.yy.onepiece.personalcenter.view.vb.WithdrawRecordTitleVb
import com.yy.onepiece.personalcenter.view.vb.WithdrawRecordVb
import com.yy.onepiece.union.WithdrawType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

/**
 *<p>提现记录列表 Presenter</p>
 */
class WithdrawRecordListPresenter: BasePresenter<WithdrawRecordListView>() {

    val adapter = MultiTypeAdapter()
    /**
     * Holds String headers mixed with WithDrawInfo records in display order; the adapter reads
     * this same list.
     */
    val recordItems = mutableListOf<Any>()
    private var withdrawType = WithdrawType.TYPE_WALLET.ordinal
    private var hasMore = true
    /**
     * Shared between the request and its callback: a response is treated as a refresh or a
     * load-more according to whatever value this holds when the response arrives.
     */
    private var refreshing = true
    private var page = 1

    override fun attachView(view: WithdrawRecordListView?) {
        super.attachView(view)
        // The view's context must be a WithdrawRecordListActivity or the cast throws; a missing
        // extra falls back to the wallet type.
        withdrawType = (view?.context as WithdrawRecordListActivity).intent.getIntExtra("withdraw_type", WithdrawType.TYPE_WALLET.ordinal)
        setupAdapter()
        refresh()
    }

    private fun setupAdapter() {
        adapter.register(WithDrawInfo::class.java, WithdrawRecordVb())
        adapter.register(String::class.java, WithdrawRecordTitleVb())
        getView2().fillAdapter(adapter)
    }

    fun refresh() {
        refreshing = true
        requestRecords(1)
    }

    fun loadMore() {
        if (hasMore) {
            refreshing = false
            requestRecords(page + 1)
        }
    }

    /**
     * The parameter shadows the page field, and the field itself is updated only when results
     * arrive.
     */
    private fun requestRecords(page: Int) {
        OrderManager.getInstance().getWithdrawRecordList(
                page, 30, 0, System.currentTimeMillis(), withdrawType.toString())
    }

    @com.yy.onepiece.annotation.Observe(cls = IOrderNotify::class)
    fun onRecordsLoaded(code: Int, unused: Long, recordInfos: List<WithDrawInfo>?, hasMore: Boolean?) {
        if (code == 1) {
            // hasMore is asserted non-null when code is 1, so a null value throws here.
            this.hasMore = hasMore!!
            if (recordInfos.isNullOrEmpty()) {
                getView2()?.refreshComplete()
                // An empty load-more result leaves page and the existing rows as they are.
                if (refreshing) {
                    page = 1
                    recordItems.clear()
                    adapter.notifyDataSetChanged()
                    getView2()?.showEmpty()
                }
            } else {
                if (refreshing) {
                    page = 1
                    recordItems.clear()
                } else {
                    // page moves forward only on a non-empty load-more result; for example, it
                    // becomes 2 after the first load-more returns rows.
                    page++
                }
                groupAndAppend(recordInfos)
            }
        } else {
            // On a failure code the existing rows stay, and a refresh failure also shows the empty
            // state.
            getView2()?.refreshComplete()
            if (refreshing) {
                getView2()?.showEmpty()
            }
        }
    }

    private fun formatDate(info: WithDrawInfo): String {
        val formatted = DateFormatter.getDateFormat("").format(info.dealTime)
        return formatted
    }

    /**
     * Grouping covers only this batch, so its headers are not merged with headers already in
     * recordItems.
     */
    private fun groupAndAppend(list: List<WithDrawInfo>) {
        Observable.just(list)
                .map(Function<List<WithDrawInfo>, ArrayList<Any>> {
                    val groups = mutableMapOf<String, MutableList<Any>>()
                    list.forEach {
                        val key = formatDate(it)
                        // Records under one key keep the order they have in the incoming list.
                        val child = groups[key] ?: mutableListOf()
                        child.add(it)
                        groups[key] = child
                    }
                    // month groups, newest first
                    val adds = groups.toList()
                            .sortedWith(Comparator { a, b ->
                                compareValues(DateFormatter.getDateFormat("").parse(b.first),
                                        DateFormatter.getDateFormat("").parse(a.first))
                            })
                            .toMap()
                    // Each header key is followed by its records. For example, two records in one
                    // month and one in an earlier month give header, record, record, header,
                    // record.
                    val finals = ArrayList<Any>()
                    adds.entries.forEach {
                        finals.add(it.key)
                        finals.addAll(it.value)
                    }
                    return@Function finals
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer<ArrayList<Any>> {
                    // An empty result still ends the refresh indicator.
                    if (it.isNotEmpty()) {
                        recordItems.addAll(it)
                        // Reassigning the same list keeps the adapter pointed at recordItems after
                        // a refresh has cleared it.
                        adapter.items = recordItems
                        adapter.notifyDataSetChanged()
                    }
                    view?.refreshComplete()
                }, Consumer<Throwable> {
                    view?.refreshComplete()
                })
    }
}
