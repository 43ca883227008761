/*
 * Shows one welfare task's activity data as a header row, followed by that task's award records
 * loaded page by page, in a full-width dialog. onCreate reads the task id and type from the
 * arguments, and initViews builds the adapter before it requests the activity data. A successful
 * activity response resets the list to just the header and starts the first records page; a failed
 * one shows a toast and goes back. Each records page is added both to the header's awardRecordList
 * and to the adapter's list. Scrolling fetches the next page only while hasNext is true and
 * loadingRecords is false. Task type 1 uses the lucky-draw record endpoint and item class; any
 * other type uses the plain award records.
 */
package com.yy.onepiece.marketingtools

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.shopwelfare.ShopWelfareCore
import com.cynelix.core.shopwelfare.bean.AwardRecordInfo
import com.cynelix.core.shopwelfare.bean.AwardRecordInfoLuckyDraw
import com.cynelix.core.shopwelfare.bean.ShopWelfareActivityData
import com.cynelix.core.yyp.PageableRes
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.ToastHelperHolder
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.marketingtools.vb.AwardRecordsLuckyDrawVb
import com.yy.onepiece.marketingtools.vb.AwardRecordsVb
import com.yy.onepiece.marketingtools.vb.ShopWelfareActivityDataVb
import io.reactivex.android.schedulers.AndroidSchedulers

class ShopWelfareActivityDataDialogFragment : BaseFullDialogFragment() {
    /**
     * Both defaults stay in effect when no arguments are set; taskType 1 selects the lucky-draw
     * path everywhere in this class.
     */
    private var taskId: Long = 0L
    private var taskType: Int = 1
    private lateinit var adapter: MultiTypeAdapter
    /**
     * This list is assigned as the adapter's items, so each change to it below is followed by a
     * matching notify call. Index 0 is the activity header and the records follow it.
     */
    private val awardRecords = ArrayList<Any>()
    private var activityData :ShopWelfareActivityData? = null
    /**
     * Pages start at 1, and onLoadMore raises the number before it requests the next page.
     */
    private var page = 1
    private var pageSize = 20
    private var hasNext = false
    /**
     * onLoadMore sets this guard, and each records response or error handler clears it, so only
     * one load-more request is in flight at a time.
     */
    private var loadingRecords = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // These keys must match the ones written in newInstance.
            taskId = it.getLong("EXTRA_LONG_TASK_ID", taskId)
            taskType = it.getInt("EXTRA_TASK_TYPE", taskType)
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater?.inflate(R.layout.fragment_dialog_shop_welfare_activity_data, container, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The width fills the screen and the height comes from a dimension resource.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.lucky_draw_dialog_height))
        return dialog
    }

    override fun initViews(contentView: View?, savedInstanceState: Bundle?) {
        super.initViews(contentView, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener { goBack() }
        // The adapter must be built before loadActivityData, because the response handlers use the
        // lateinit adapter.
        setupRecyclerView()
        loadActivityData()
    }

    private fun setupRecyclerView() {
        adapter = MultiTypeAdapter().apply {
            // The header binder is registered for both task types and receives the type.
            register(ShopWelfareActivityData::class.java, ShopWelfareActivityDataVb(taskType))
            // task type 1 shows lucky-draw award records
            if (taskType == 1) {
                register(AwardRecordInfoLuckyDraw::class.java, AwardRecordsLuckyDrawVb())
            } else {
                register(AwardRecordInfo::class.java, AwardRecordsVb())
            }
            items = awardRecords
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : OnLoadMoreScrollListener(2, 0) {
            override fun onLoadMore() {
                // Example: page 1 comes back with hasNext true, and a scroll moves page to 2 and
                // sends a request. Further scrolls are ignored until that response clears
                // loadingRecords.
                if (hasNext && !loadingRecords) {
                    loadingRecords = true
                    page += 1
                    loadAwardRecords()
                }
            }
        })

    }

    private fun loadActivityData() {
        ShopWelfareCore.instance.queryActivityData(taskId)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(::onActivityResponse, ::onActivityError)
    }

    private fun onActivityResponse(response: BaseHttpRespBody<ShopWelfareActivityData>) {
        if (response.success() && response.data != null) {
            // Clearing first means a reload leaves exactly one header and no stale records.
            awardRecords.clear()
            activityData = response.data
            awardRecords.add(activityData!!)
            adapter.notifyDataSetChanged()
            // The first records page uses the current page value, which is 1 on the first load.
            loadAwardRecords()
        } else {
            ToastHelperHolder.showToast(response.message, "请求失败，请稍后重试")
            goBack()
        }
    }

    private fun onActivityError(error: Throwable) {
        LogHelper.warn(this, "queryActivityData error! $error")
        ToastHelperHolder.showToast(error.message, "请求失败，请稍后重试")
        goBack()
    }

    private fun loadAwardRecords() {
        // The endpoint and handler chosen here must match the item class registered in
        // setupRecyclerView, or the adapter will have no binder for the records.
        if (taskType == 1) {
            ShopWelfareCore.instance.querySellerAwardRecordLuckyDraw(taskId, page, pageSize)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(bindToLifecycle())
                    .subscribe(::onLuckyDrawRecordsResponse, ::onRecordsError)
        } else {
            ShopWelfareCore.instance.querySellerAwardRecord(taskId, page, pageSize)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(bindToLifecycle())
                    .subscribe(::onRecordsResponse, ::onRecordsError)
        }
    }

    private fun onLuckyDrawRecordsResponse(response: BaseHttpRespBody<PageableRes<AwardRecordInfoLuckyDraw>>) {
        loadingRecords = false
        if (response.success()) {
            // A missing data body counts as having no further pages.
            hasNext = response.data?.hasNext ?: false
            val records = response.data?.list
            if (records != null) {
                // The header also keeps the accumulated records, so row 0 is redrawn after each
                // page.
                activityData?.awardRecordList?.addAll(records)
                // the activity data header at position 0 holds the record list too
                adapter.notifyItemChanged(0)
                // The size is read before addAll, so the inserted range starts after the existing
                // rows. For example, a header plus 20 records gives 21, and the next 20 records go
                // into positions 21 to 40.
                val size = awardRecords.size
                awardRecords.addAll(records)
                adapter.notifyItemRangeInserted(size, records.size)
            }
        }
    }

    private fun onRecordsError(error: Throwable) {
        // Only the guard is reset and the error is logged; no toast is shown for records failures.
        loadingRecords = false
        LogHelper.warn(this, "querySellerAwardRecord error! $error")
    }



    /**
     * This mirrors onLuckyDrawRecordsResponse for task types other than 1.
     */
    private fun onRecordsResponse(response: BaseHttpRespBody<PageableRes<AwardRecordInfo>>) {
        loadingRecords = false
        if (response.success()) {
            hasNext = response.data?.hasNext ?: false
            val records = response.data?.list
            if (records != null) {
                activityData?.awardRecordList?.addAll(records)
                adapter.notifyItemChanged(0)
                val size = awardRecords.size
                awardRecords.addAll(records)
                adapter.notifyItemRangeInserted(size, records.size)
            }
        }
    }


    companion object {
        /**
         * Stores the id and type under the keys that onCreate reads.
         */
        fun newInstance(taskId: Long, taskType: Int): ShopWelfareActivityDataDialogFragment {
            val fragment: ShopWelfareActivityDataDialogFragment = ShopWelfareActivityDataDialogFragment()
            fragment.arguments = bundleOf("EXTRA_LONG_TASK_ID" to taskId, "EXTRA_TASK_TYPE" to taskType)
            return fragment
        }
    }

}
