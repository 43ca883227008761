/*
 * Shows a paged list of coupon records and reloads it on pull-to-refresh or on scrolling near the
 * end. loadPage sends a request through CouponCoreImpl. The results arrive separately in
 * onCouponRecordsResult, which is observed through ICouponNotify. The fields page, loading and
 * hasMore link a request to its reply: loadPage sets them before the query, and the callback reads
 * them to decide whether to replace or append. The callback edits the records list that the
 * adapter shows, then notifies the adapter and updates the pull-to-refresh and state layouts.
 */
package com.yy.onepiece.coupon

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.cynelix.core.coupon.CouponCoreImpl
import com.cynelix.core.coupon.ICouponNotify
import com.cynelix.core.coupon.bean.CouponRecord
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.common.ui.widget.recyclerview.divider.HorizontalDividerItemDecoration
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.coupon.vb.CouponRecordVb

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

import kotlinx.android.synthetic.main.fragment_coupon_records.*

class CouponRecordsFragment : BaseFragment() {

    private val adapter = MultiTypeAdapter()

    // Backing list of the adapter (assigned in setupRecyclerView), so every change here must be
    // followed by an adapter notify call.
    private val records = ArrayList<CouponRecord>()

    private val pageSize = 20

    // Page most recently requested; the callback treats 1 as a full reload and anything higher as
    // an append.
    private var page = 1

    // Copied from the last successful reply and never cleared on failure; load-more fires only
    // while it is true.
    private var hasMore = false

    // True from loadPage until the callback runs, so scrolling cannot start a second load-more
    // while one is pending.
    private var loading = false

    // 0 selects the general record query; any other value selects the fans-task query for that
    // type.
    private var taskType = 0

    companion object {
        private val taskTypeKey = "FANS_TASK_TYPE"

        /**
         * The type is stored under taskTypeKey and read back in onCreate.
         */
        fun newInstance(type: Int): CouponRecordsFragment {
            val ret = CouponRecordsFragment();
            val args = Bundle();
            args.putInt(taskTypeKey, type);
            ret.setArguments(args);
            return ret;
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Without the key, taskType stays 0 and the general query is used.
            if (it.containsKey(taskTypeKey)) {
                taskType = it.getInt(taskTypeKey)
            }
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_coupon_records, container, false)
    }

    override fun initViews(rootView: View?, savedInstanceState: Bundle?) {
        super.initViews(rootView, savedInstanceState)
        setupRecyclerView()
        // The first page is requested and the loading state stays until showResult or
        // showNetworkError replaces it.
        loadPage(1)
        stateLayout.showLoading()
    }

    private fun setupRecyclerView() {
        adapter.register(CouponRecord::class.java, CouponRecordVb())
        adapter.items = records
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(context)
                .color(Color.parseColor("#ebeced")).size(1).build())

        recyclerView.addOnScrollListener(object : OnLoadMoreScrollListener(2, 0) {
            override fun onLoadMore() {
                if (hasMore && !loading) {
                    loadPage(page + 1)
                }
            }

            override fun onLoadPrevious() {

            }
        })

        ptrLayout.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                // Pull-to-refresh asks for page 1, so the callback clears and refills the list
                // instead of appending.
                loadPage(1)
            }
        })
    }

    // Does not check hasMore or loading itself; callers decide whether a request may go out.
    private fun loadPage(pageNo: Int) {
        page = pageNo
        loading = true
        if (taskType != 0) {
            CouponCoreImpl.getInstance().queryFansTaskCouponRecord(taskType, pageNo, pageSize)
        } else {
            CouponCoreImpl.getInstance().queryCouponRecords(pageNo, pageSize)
        }
    }

    @Observe(cls = ICouponNotify::class)
    fun onCouponRecordsResult(code: Int, msg: String, data: MutableList<CouponRecord>?, hasMore: Boolean) {
        // Cleared first so that both success and failure allow the next load-more.
        loading = false
        if (code == 0) {
            this.hasMore = hasMore
            // Page 1 replaces everything, so a refresh with 5 records after 40 shown leaves
            // exactly 5.
            if (page == 1) {
                records.clear()
                data?.let {
                    records.addAll(it)
                }
                adapter.notifyDataSetChanged()
            } else {
                // Size taken before adding: with 20 shown and 20 received, rows 20 to 39 are
                // reported as inserted; null data reports a range of 0.
                val oldSize = adapter.itemCount
                data?.let {
                    records.addAll(it)
                }
                adapter.notifyItemRangeInserted(oldSize, adapter.itemCount - oldSize)
            }
            showResult()
        } else {
            // Rolls back a failed page so the next load-more asks for it again, e.g. a failed page
            // 3 leaves page at 2 and the retry requests 3; a failed page 1 stays 1.
            if (page > 1) {
                page--
            }
            if (msg.isNotEmpty()) {
                toast(msg)
            }
            showNetworkError()
        }

    }

    // Ends any refresh animation, then puts the empty-text message over the content when no rows
    // exist.
    private fun showResult() {
        ptrLayout.refreshComplete()
        stateLayout.showContent()
        if (adapter.itemCount == 0) {
            stateLayout.showErrorText("暂无领取记录")
        }
    }

    private fun showNetworkError() {
        ptrLayout.refreshComplete()
        stateLayout.showContent()
        // With records already shown, the list and the toast remain and no error view replaces
        // them; only an empty list gets a clickable retry that reloads page 1.
        if (records.size == 0) {
            stateLayout.showEmptyWithClick("网络异常", View.OnClickListener {
                stateLayout.showLoading()
                loadPage(1)
            })
        }
    }
}
