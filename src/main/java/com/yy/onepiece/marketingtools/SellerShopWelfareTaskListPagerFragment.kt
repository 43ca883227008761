/*
 * Shows a paged, pull-to-refresh list of ShopWelfareTaskInfo items for one task type and status,
 * loaded from ShopWelfareCore.queryTaskList in pages of 10. The scroll listener, the pull handler
 * and loadTasks share the page, hasNext and loading fields. Refresh resets page to 1, load-more
 * increments it, and a response is applied only while page still equals the page it was requested
 * for. Page 1 replaces the list and later pages append to it. The state layout then shows either
 * the content or an empty view whose click retries. Bus events for a created, changed or finished
 * task reload from page 1.
 */
package com.yy.onepiece.marketingtools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.shopwelfare.CreateResp
import com.cynelix.core.shopwelfare.ShopWelfareCore
import com.cynelix.core.shopwelfare.ShopWelfareProtocol
import com.cynelix.core.shopwelfare.bean.ShopWelfareTaskInfo
import com.cynelix.core.yyp.PageableRes
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.mLog.LogHelper
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.onepiece.R
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.marketingtools.vb.SellerShopWelfareTaskInfoVb
import com.yy.onepiece.ui.widget.SimplePtrFrameLayout
import com.yy.onepiece.ui.widget.SimpleStateLayout

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

import io.reactivex.android.schedulers.AndroidSchedulers

class SellerShopWelfareTaskListPagerFragment : BaseFragment() {

    companion object {
        fun newInstance(taskType: Int,
                        status: Int,
                        activityStyle: Boolean): SellerShopWelfareTaskListPagerFragment {
            val f = SellerShopWelfareTaskListPagerFragment()

            f.arguments = bundleOf("EXTRA_INT_TASK_TYPE" to taskType,
                    "EXTRA_INT_STATUS" to status,
                    "EXTRA_BOOL_ACTIVITY_STYLE" to activityStyle)

            return f
        }
    }

    private var taskType = 1
    /**
     * Used only when no status argument was given.
     */
    private var status = 100
    private var activityStyle = false
    /**
     * Starts false, so load-more stays idle until a successful response reports a next page.
     */
    private var hasNext = false
    private var page = 1
    private var pageSize = 10
    /**
     * Set at each request and cleared only by a response or error for the current page, which
     * blocks overlapping load-more requests.
     */
    private var loading = false


    private lateinit var adapter: MultiTypeAdapter
    /**
     * The same list object is handed to the adapter, so it is mutated in place and the adapter is
     * notified by hand.
     */
    private val items = ArrayList<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            taskType = getInt("EXTRA_INT_TASK_TYPE", taskType)
            status = getInt("EXTRA_INT_STATUS", status)
            activityStyle = getBoolean("EXTRA_BOOL_ACTIVITY_STYLE", activityStyle)
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_pager_seller_shop_welfare_task_list, container, false)
    }

    override fun initViews(root: View?, savedInstanceState: Bundle?) {
        super.initViews(root, savedInstanceState)


        initRecyclerView()

        showLoading()
        loadTasks()
    }

    private fun initRecyclerView() {
        adapter = MultiTypeAdapter().apply {
            register(ShopWelfareTaskInfo::class.java,
                    SellerShopWelfareTaskInfoVb(activityStyle, taskType))
        }
        adapter.items = items

        requireView().findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = LinearLayoutManager(this@SellerShopWelfareTaskListPagerFragment.context)
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).run {
            adapter = this@SellerShopWelfareTaskListPagerFragment.adapter
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
                .addOnScrollListener(object : OnLoadMoreScrollListener(2, 0) {
                    override fun onLoadMore() {
                        // Both checks are needed: without loading, fast scrolling could request
                        // the same next page twice.
                        if (hasNext && !loading) {
                            page++
                            loadTasks()
                        }
                    }
                })

        requireView().findViewById<SimplePtrFrameLayout>(R.id.ptrLayout).run {
            setPtrHandler(object : PtrDefaultHandler() {
                override fun onRefreshBegin(frame: PtrFrameLayout?) {
                    refresh()
                }
            })
        }
    }

    private fun refresh() {
        page = 1
        loadTasks()
    }

    private fun loadTasks() {
        // Captured so stale replies can be recognised. For example, if load-more asks for page 3
        // and a pull-to-refresh then sets page to 1, the page-3 reply sees 3 != 1 and is dropped.
        val requestPage = page
        loading = true
        ShopWelfareCore.instance
                .queryTaskList(taskType, status, page, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle<BaseHttpRespBody<PageableRes<ShopWelfareTaskInfo>>>())
                .subscribe({
                    // A response for a page that is no longer current is dropped.
                    if (requestPage != page) return@subscribe
                    loading = false
                    if (it.success()) {
                        // A null body counts as no further pages.
                        hasNext = it.data?.hasNext ?: false
                        it.data?.list?.run {
                            // Page 1 replaces everything, so a refresh discards appended pages.
                            // For later pages with 10 items already shown, 10 new items are
                            // inserted at position 10 with a count of 10.
                            if (page == 1) {
                                items.clear()
                                items.addAll(this)
                                adapter.notifyDataSetChanged()
                            } else {
                                val lastSize = items.size
                                items.addAll(this)
                                adapter.notifyItemRangeInserted(lastSize, this.size)
                            }
                        }
                    }
                    // Runs after failed replies too, so the loading state and pull indicator
                    // always end.
                    updateEmptyState()
                }, {
                    // Stale errors are dropped with the same rule as stale results.
                    if (requestPage != page) return@subscribe
                    loading = false
                    // A failed next page is asked for again by the next load-more.
                    if (page > 1) page--
                    updateEmptyState()
                })
    }

    private fun updateEmptyState() {
        // Items from earlier pages stay visible after an error, so content is shown whenever any
        // item is present.
        if (adapter.itemCount > 0) {
            showContent()
        } else {
            showEmpty()
        }
    }

    private fun showLoading() {
        requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showLoading()
    }

    private fun showContent() {
        // Completing the pull-to-refresh here and in showEmpty stops the indicator whichever state
        // follows.
        requireView().findViewById<SimplePtrFrameLayout>(R.id.ptrLayout).refreshComplete()
        requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showContent()
    }

    private fun showEmpty() {
        requireView().findViewById<SimplePtrFrameLayout>(R.id.ptrLayout).refreshComplete()
        // The retry click reloads whatever page is current at click time, not necessarily page 1.
        requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showErrorWithIconAndClick(
                R.drawable.bg_search_product_empty, "暂无${getTypeName()}活动，去创建一个吧",
                View.OnClickListener {
                    loadTasks()
                })
    }

    private fun getTypeName(): String {
        return when (taskType) {
            1 -> "福利抽奖"
            2 -> "0元购"
            else -> ""
        }
    }

    @BusEvent
    fun onCreateResult(createResp: CreateResp) {
        LogHelper.logDebug(this, "onEvent $createResp")
        // Has the same effect as refresh(): a new task reloads the list from the first page.
        page = 1
        loadTasks()
    }

    @BusEvent
    fun onTaskInfoEvent(info: ShopWelfareTaskInfo) {
        LogHelper.logVerbose("SellerShopWelfareTaskListPagerFragment", "onEvent $info")
        refresh()
    }

    @BusEvent
    fun onTaskFinishEvent(bc: ShopWelfareProtocol.TaskFinishBc) {
        LogHelper.logVerbose("SellerShopWelfareTaskListPagerFragment", "onEvent $bc")
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
