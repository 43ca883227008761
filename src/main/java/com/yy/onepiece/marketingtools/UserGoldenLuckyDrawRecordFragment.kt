/*
 * Loads lucky draw records for the current channel's anchor uid page by page and shows them in a
 * list inside a pull-to-refresh and state layout. initViews builds the adapter, shows loading and
 * asks for page 1. Scrolling near the end asks for the next page while hasNext is set, and
 * pull-to-refresh goes back to page 1. Each response is observed on the main thread, bound to the
 * fragment lifecycle, and either replaces or extends the items list. The state layout is then set
 * to content or empty. All load paths read and change the same page counter, hasNext flag and
 * items list.
 */
package com.yy.onepiece.marketingtools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.bigfans.BigFansCoreImpl
import com.cynelix.core.bigfans.model.UserLuckyDrawRecordBean
import com.cynelix.core.bigfans.model.UserLuckyDrawTaskBean
import com.cynelix.core.channel.ChannelCore
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.marketingtools.vb.UserLuckyDrawRecordVb
import com.yy.onepiece.ui.widget.SimplePtrFrameLayout
import com.yy.onepiece.ui.widget.SimpleStateLayout
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import io.reactivex.android.schedulers.AndroidSchedulers

class UserGoldenLuckyDrawRecordFragment : BaseFragment() {

    private lateinit var adapter: MultiTypeAdapter

    /**
     * Handed to the adapter in setupViews and changed only in handleRecords, where each change is
     * followed by a notify call.
     */
    private val items = ArrayList<Any>()

    /**
     * One-based number of the page being requested: raised by load-more, reset by refresh and
     * stepped back on a failed later page.
     */
    private var page = 1

    private var hasNext = false

    private var callback: (() -> Unit)? = null

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.fragment_user_golden_lucky_draw_record, container, false)
    }

    /**
     * Must be called before initViews: setupViews passes the value held at that moment to the
     * record binder, so a later call does not reach it.
     */
    fun setCallback(callback: (() -> Unit)?) {
        this.callback = callback
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        setupViews()
        showLoading()
        loadRecords()
    }

    private fun setupViews() {
        adapter = MultiTypeAdapter()
        adapter.register(
            UserLuckyDrawTaskBean::class.java, UserLuckyDrawRecordVb().apply {
                setCallback(callback)
            }
        )
        adapter.setItems(items)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .addOnScrollListener(object : OnLoadMoreScrollListener(2, 0) {
                override fun onLoadMore() {
                    if (hasNext) {
                        // page is raised before loading so that handleRecords treats the response
                        // as an appended page rather than the first one.
                        page++
                        loadRecords()
                    }
                }
            })
        requireView().findViewById<SimplePtrFrameLayout>(R.id.ptrLayout).setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                resetAndLoad()
            }
        })
    }

    private fun resetAndLoad() {
        page = 1
        loadRecords()
    }

    private fun loadRecords() {
        // Without a login there is nothing to query; just settle the state layout
        if (!AuthCore.getInstance().isLogined) {
            showContentOrEmpty()
            return
        }
        val cid = ChannelCore.getInstance().currentChannelAnchorUid
        BigFansCoreImpl.instance.queryUserLuckyDrawRecord(cid, page)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle<UserLuckyDrawRecordBean>())
            .subscribe({
                handleRecords(it)
            }, {
                handleError(it)
            })
    }

    private fun handleRecords(data: UserLuckyDrawRecordBean) {
        // Only a non-empty list updates hasNext and items; an empty response, even on refresh,
        // leaves both unchanged.
        if (data.list.isNotEmpty()) {
            hasNext = data.hasNext
            val list = data.list
            // The first page replaces the items, later pages are appended
            when (page) {
                1 -> {
                    items.clear()
                    items.addAll(list)
                    adapter.notifyDataSetChanged()
                }
                else -> {
                    // Example: with 10 items shown and 5 new ones, the adapter is told that 5 rows
                    // were inserted from position 10.
                    val size = items.size
                    items.addAll(list)
                    adapter.notifyItemRangeInserted(size, list.size)
                }
            }
        }
        showContentOrEmpty()
    }

    private fun handleError(it: Throwable) {
        // Errors keep the current items, step back a failed later page and settle the state layout.
        if (page > 1) page--
        showContentOrEmpty()
    }

    private fun showContentOrEmpty() {
        // Goes by the adapter's row count, so a failed or empty first load with no rows shows the
        // empty layout.
        if (adapter.itemCount > 0) {
            showContent()
        } else {
            showEmptyState()
        }
    }

    private fun showEmptyState() {
        // Both settle paths end the pull-to-refresh indicator, so a refresh stops whether or not
        // any rows exist.
        requireView().findViewById<SimplePtrFrameLayout>(R.id.ptrLayout).refreshComplete()
        requireView().findViewById<SimpleStateLayout>(R.id.stateLayout)
            .showErrorLayout(R.layout.layout_simple_state_empty_shop_welfare)
    }

    private fun showLoading() {
        requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showLoading()
    }

    private fun showContent() {
        requireView().findViewById<SimplePtrFrameLayout>(R.id.ptrLayout).refreshComplete()
        requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showContent()
    }
}
