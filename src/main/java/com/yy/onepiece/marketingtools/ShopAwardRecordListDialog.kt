package com.yy.onepiece.marketingtools

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.shopwelfare.ShopWelfareCore
import com.cynelix.core.shopwelfare.bean.AwardRecordInfo
import com.cynelix.core.yyp.PageableRes
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.marketingtools.vb.AwardRecordsVb
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * All award records of one welfare task, page by page, under the title with their total; the
 * other-shop welfare list opens it from its two-record preview.
 */
class ShopAwardRecordListDialog : BaseFullDialogFragment() {

    private var taskId = 0L
    private var totalCount = 0L
    private var page = 1
    private var hasNext = false
    private val records = ArrayList<Any>()
    private lateinit var adapter: MultiTypeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            taskId = getLong(EXTRA_LONG_TASK_ID, 0L)
            totalCount = getLong(EXTRA_LONG_TOTAL_COUNT, 0L)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.lucky_draw_dialog_height))
        return dialog
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_dialog_shop_award_record_list, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener { goBack() }
        requireView().findViewById<TextView>(R.id.tvTitle).text = "获奖记录($totalCount)"
        adapter = MultiTypeAdapter().apply {
            register(AwardRecordInfo::class.java, AwardRecordsVb())
            items = records
        }
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : OnLoadMoreScrollListener(2, 0) {
            override fun onLoadMore() {
                if (hasNext) {
                    page += 1
                    loadRecords()
                }
            }
        })
        loadRecords()
    }

    private fun loadRecords() {
        ShopWelfareCore.instance.queryBuyerAwardRecord(taskId, page, PAGE_SIZE, true)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(::onRecordsResponse, ::onRecordsError)
    }

    private fun onRecordsResponse(response: BaseHttpRespBody<PageableRes<AwardRecordInfo>>) {
        if (response.success()) {
            hasNext = response.data?.hasNext ?: false
            val list = response.data?.list
            if (list != null) {
                val size = records.size
                records.addAll(list)
                adapter.notifyItemRangeInserted(size, list.size)
            }
        }
    }

    private fun onRecordsError(error: Throwable) {
        LogHelper.warn(this, "queryBuyerAwardRecord error! $error")
    }

    companion object {
        private const val EXTRA_LONG_TASK_ID = "EXTRA_LONG_TASK_ID"
        private const val EXTRA_LONG_TOTAL_COUNT = "EXTRA_LONG_TOTAL_COUNT"
        private const val EXTRA_STRING_SELLER_ID = "EXTRA_STRING_SELLER_ID"
        private const val EXTRA_BOOL_LUCKY_DRAW = "EXTRA_BOOL_LUCKY_DRAW"
        private const val PAGE_SIZE = 20

        fun display(context: Context?, taskId: Long, totalCount: Long, sellerId: String, isLuckyDraw: Boolean) {
            ShopAwardRecordListDialog().apply {
                arguments = bundleOf(EXTRA_LONG_TASK_ID to taskId, EXTRA_LONG_TOTAL_COUNT to totalCount,
                        EXTRA_STRING_SELLER_ID to sellerId, EXTRA_BOOL_LUCKY_DRAW to isLuckyDraw)
            }.display(context)
        }
    }
}
