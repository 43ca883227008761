/*
 * Shows a paged list of shop welfare tasks for the current channel anchor, filtered by the status
 * passed in its arguments. initViews builds the list, shows the loading state and sends the first
 * request. Scrolling near the end asks for the next page, while pull-to-refresh and three bus
 * events reload from page 1. Each response either replaces or extends the shared items list that
 * the adapter reads, then switches the state layout to content or empty. page and hasNext are
 * shared by the scroll listener and the response handlers, so their order of updates matters.
 */
package com.yy.onepiece.marketingtools

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.shopwelfare.ShopWelfareCore
import com.cynelix.core.shopwelfare.ShopWelfareProtocol
import com.cynelix.core.shopwelfare.bean.ShopWelfareTaskInfo
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.onepiece.R
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.marketingtools.vb.ShopWelfareTaskInfoVb
import com.yy.onepiece.utils.NavigationUtils
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_pager_shop_welfare.*

class ShopWelfarePagerFragment : BaseFragment() {

    // 100: ongoing, 200: finished
    private var status: Int = 100
    // One-based page index: load-more increments it, and a failed next-page request rolls it back.
    private var page = 1
    private var pageSize = 10
    // Gates load-more: false until a response reports another page, and cleared while a next-page
    // request is in flight.
    private var hasNext = false

    private lateinit var adapter: MultiTypeAdapter
    // The adapter is given this same list, so changes here only show after the matching notify
    // call.
    private val items = ArrayList<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the argument is missing, the field keeps its initial value of 100.
            status = it.getInt("EXTRA_INT_STATUS", status)
        }

    }

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.fragment_pager_shop_welfare, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        initRecyclerView()

        showLoadingState()
        // The response handler is what replaces the loading view, on success and on error alike.
        requestTaskList()

        bindClickListeners()
    }

    private fun initRecyclerView() {
        adapter = MultiTypeAdapter().apply {
            // Item callback: it dismisses the parent fragment only when that parent is a
            // DialogFragment, and otherwise does nothing.
            register(ShopWelfareTaskInfo::class.java, ShopWelfareTaskInfoVb {
                val parent = parentFragment
                if (parent is DialogFragment) {
                    parent.dismissAllowingStateLoss()
                }
            })
        }

        adapter.items = items

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        // hasNext is cleared before requesting, so repeated scroll callbacks cannot raise page
        // twice for one request. Example: on page 1 with hasNext true, a scroll sets page to 2 and
        // hasNext to false, and the response sets hasNext again.
        recyclerView.addOnScrollListener(object : OnLoadMoreScrollListener(2, 0) {
            override fun onLoadMore() {
                if (hasNext) {
                    hasNext = false
                    page += 1
                    requestTaskList()
                }
            }
        })

        ptrLayout.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                resetAndRequest()
            }
        })
    }

    // With page at 1, the response handler clears items instead of appending; hasNext is left for
    // the response to set.
    private fun resetAndRequest() {
        page = 1
        requestTaskList()
    }

    private fun requestTaskList() {
        val anchorId = ChannelCore.getInstance().currentChannelAnchorUid
        // Results are observed on the main thread because the handlers change items, the adapter
        // and views.
        ShopWelfareCore.instance.querySellerTaskList(anchorId, status, page, pageSize)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe(
                Consumer { result ->
                    if (result.success()) {
                        val pageable = result.data
                        // Missing data counts as having no next page.
                        hasNext = pageable?.hasNext ?: false
                        pageable?.list?.let { list ->
                            if (page == 1) {
                                items.clear()
                                items.addAll(list)
                                adapter.notifyDataSetChanged()
                            } else {
                                val positionStart = items.size
                                items.addAll(list)
                                adapter.notifyItemRangeInserted(positionStart, list.size)
                            }
                        }
                    } else if (page > 1) {
                        // A failed next page rolls page back and restores hasNext, so the next
                        // scroll retries the same page. A failed page 1 leaves the items as they
                        // were.
                        page -= 1
                        hasNext = true
                    }
                    // Runs after every response, which also ends any pull-to-refresh animation.
                    updateStateLayout()
                },
                Consumer {
                    // Same rollback as an unsuccessful result, applied to a request error.
                    if (page > 1) {
                        page -= 1
                        hasNext = true
                    }
                    updateStateLayout()
                }
            )
    }

    private fun updateStateLayout() {
        // The choice depends on the adapter's current count, so a failed refresh that still holds
        // items shows content.
        if (adapter.itemCount > 0) {
            showContent()
        } else {
            showEmptyState()
        }
    }

    private fun showLoadingState() {
        stateLayout.showLoading()
    }

    private fun showContent() {
        ptrLayout.refreshComplete()

        stateLayout.showContent()
    }

    @SuppressLint("SetTextI18n")
    private fun showEmptyState() {
        ptrLayout.refreshComplete()

        stateLayout.showErrorLayout(R.layout.layout_simple_state_empty_shop_welfare)

        // Sets the message in the error layout just shown; if that view or its TextView is absent,
        // the text is left unchanged.
        stateLayout.getStateView(2)?.let { errorView ->
            errorView.findViewById<TextView>(R.id.errorMsg)?.apply {
                text = buildEmptyText()
            }
        }

        EventReporter.reportAction("26")
    }

    private fun buildEmptyText(): String {
        // Status picks the wording; any status other than 100 or 200 gives the sentence without a
        // qualifier.
        val statusStr = when (status) {
            100 -> "正在进行的"
            200 -> "已结束的"
            else -> ""
        }
        return "店铺暂无${statusStr}福利活动"
    }

    private fun bindClickListeners() {

        joinRecord.setOnClickListener {
            // The dialog is created without newInstance, so it has no arguments: showAllRecord
            // stays false and the first tab is selected.
            ShopWelfareRecordsDialogFragment().display(context)

            EventReporter.reportAction("24")
        }

        otherParty.setOnClickListener {
            NavigationUtils.openWebPageSimple(context, ApiUrls.zeroBuyUrl)
            EventReporter.reportAction("27")
        }
    }

    // All three bus handlers reload from page 1, replacing the list with fresh data.
    @BusEvent
    fun onTaskInfoEvent(info: ShopWelfareTaskInfo) {
        LogHelper.logVerbose("ShopWelfarePagerFragment", "onEvent $info")
        resetAndRequest()
    }

    @BusEvent
    fun onShopWelfareEvent(bc: ShopWelfareProtocol.TaskFinishBc) {
        LogHelper.logVerbose("ShopWelfarePagerFragment", "onEvent $bc")
        resetAndRequest()
    }

    @BusEvent
    fun onShopWelfareUpdateEvent(bc: ShopWelfareProtocol.UserStatusChangeBc) {
        LogHelper.logVerbose("ShopWelfarePagerFragment", "onEvent $bc")
        resetAndRequest()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Status goes through the arguments bundle, which onCreate reads back, so it survives
         * fragment recreation.
         */
        fun newInstance(status: Int): ShopWelfarePagerFragment {
            val fragment = ShopWelfarePagerFragment()
            fragment.arguments = bundleOf(
                "EXTRA_INT_STATUS" to status
            )
            return fragment
        }
    }



}
