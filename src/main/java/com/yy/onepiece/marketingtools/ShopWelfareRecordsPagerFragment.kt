/*
 * Shows a paged list of shop welfare task records for one status in a RecyclerView, loading each
 * page from ShopWelfareCore. Pull-to-refresh and the item binder's callbacks reload page 1, which
 * replaces the list. Scrolling loads the next page while the last response reported more. The
 * shared page field is set before each request, and it is moved back by one when a later page
 * fails, so the next scroll asks for that page again. After every response, the state layout shows
 * the list or an empty view.
 */
package com.yy.onepiece.marketingtools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.shopwelfare.ShopWelfareCore
import com.cynelix.core.shopwelfare.bean.ShopWelfareTaskInfo
import com.cynelix.core.yyp.PageableRes
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.marketingtools.vb.ShopWelfareRecordInfoVb
import com.yy.onepiece.utils.NavigationUtils
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_pager_shop_welfare_records.*

class ShopWelfareRecordsPagerFragment : BaseFragment() {

    companion object {
        private const val EXTRA_INT_STATUS = "EXTRA_INT_STATUS"
        private const val SHOW_ALL_RECORD = "SHOW_ALL_RECORD"

        /**
         * Status and flag go into the arguments bundle, which onCreate reads back.
         */
        fun newInstance(status: Int, showAllRecord: Boolean): ShopWelfareRecordsPagerFragment {
            val fragment = ShopWelfareRecordsPagerFragment()
            fragment.arguments = bundleOf(EXTRA_INT_STATUS to status, SHOW_ALL_RECORD to showAllRecord)
            return fragment
        }
    }

    private lateinit var adapter: MultiTypeAdapter
    // This default is overwritten whenever arguments exist, and a missing status key yields 0, not
    // 100.
    private var status = 100
    // Page numbers start at 1. createTaskListRequest reads this field, not fetchRecords'
    // parameter.
    private var page = 1
    private var pageSize = 20
    // The adapter shares this list through setItems, so it is changed in place and then the
    // adapter is notified.
    private val records = ArrayList<Any>()
    // Taken from the last successful response, and it gates onLoadMore.
    private var hasMore = false
    private var showAllRecord = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            status = getInt(EXTRA_INT_STATUS, 0)
            showAllRecord = getBoolean(SHOW_ALL_RECORD, showAllRecord)
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_pager_shop_welfare_records, container, false)
    }
    override fun initViews(rootView: View?, savedInstanceState: Bundle?) {
        super.initViews(rootView, savedInstanceState)
        setupRecyclerView()
        showLoading()
        // page is still 1 here, so the first request loads the first page.
        fetchRecords(page)
    }

    private fun setupRecyclerView() {
        adapter = MultiTypeAdapter()
        // Both binder callbacks reload from page 1, replacing every record shown.
        adapter.register(ShopWelfareTaskInfo::class.java, ShopWelfareRecordInfoVb({
            fetchRecords(1)
        }, {
            fetchRecords(1)
        }))
        adapter.setItems(records)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : OnLoadMoreScrollListener(2, 0) {
            override fun onLoadMore() {
                if (hasMore) {
                    // The page is incremented before fetching. If page 3 then fails, fetchRecords
                    // moves it back to 2, so the next scroll retries page 3.
                    page++
                    fetchRecords(page)
                }
            }
        })
        ptrLayout.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                fetchRecords(1)
            }
        })
    }

    private fun fetchRecords(targetPage: Int) {
        // Must be assigned before createTaskListRequest, which reads the field to build the query.
        page = targetPage
        createTaskListRequest().observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer { res ->
                    if (res.success()) {
                        // A missing data body counts as no further pages.
                        hasMore = res.data?.hasNext ?: false
                        res.data?.list?.let { list ->
                            if (targetPage == 1) {
                                records.clear()
                                records.addAll(list)
                                adapter.notifyDataSetChanged()
                            } else {
                                val from = records.size
                                records.addAll(list)
                                adapter.notifyItemRangeInserted(from, list.size)
                            }
                        }
                    } else if (targetPage > 1) {
                        // A failed later page rolls the counter back. A failed page 1 leaves it at
                        // 1 and keeps the old records.
                        page = targetPage - 1
                    }
                    updateContentState()
                }, Consumer {
                    // Request errors roll back the same way as unsuccessful responses.
                    if (targetPage > 1) {
                        page = targetPage - 1
                    }
                    updateContentState()
                })
    }

    private fun updateContentState() {
        // Because this checks the adapter count, records from earlier loads stay visible after a
        // failed refresh.
        if (adapter.itemCount > 0) {
            showContent()
        } else {
            showEmptyState()
        }
    }

    private fun showLoading() {
        stateLayout.showLoading()
    }

    private fun showContent() {
        // Ends the pull-to-refresh indicator in both the content and empty paths.
        ptrLayout.refreshComplete()
        stateLayout.showContent()
    }

    private fun showEmptyState() {
        ptrLayout.refreshComplete()
        stateLayout.showErrorLayout(R.layout.layout_simple_state_empty_shop_welfare)
        // The empty view's title text is set, and its action button opens zeroBuyUrl. Views that
        // aren't found are skipped.
        stateLayout.getStateView(2)?.let { view ->
            view.findViewById<TextView>(R.id.txv_title)?.text = "暂无参与记录"
            view.findViewById<View>(R.id.btn_action)?.setOnClickListener {
                NavigationUtils.openWebPageSimple(view.context, ApiUrls.zeroBuyUrl)
            }
        }
    }

    private fun createTaskListRequest(): Single<BaseHttpRespBody<PageableRes<ShopWelfareTaskInfo>>> {
        // status 151 has its own award task query
        return if (status == 151) {
            // Status 151 uses a separate query that takes no status argument.
            ShopWelfareCore.instance.queryUserGetWardTaskList(anchorUid, page, pageSize)
        } else {
            ShopWelfareCore.instance.queryUserTaskList(anchorUid, status, page, pageSize)
        }
    }

    private val anchorUid: Long
        get() = if (showAllRecord) {
            0L
        } else {
            ChannelCore.getInstance().currentChannelAnchorUid
        }

}
