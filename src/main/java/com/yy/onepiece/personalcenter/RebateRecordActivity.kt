/*
 * Shows a rebate summary header above a paged list of rebate records. onCreate sets up the title
 * bar and the list, then loadData requests the first page and the summary. The scroll listener and
 * loadRecordPage's callbacks share pageIndex and hasMore: the listener clears hasMore before
 * asking for the next page, and the callbacks set it again from the response or the error. All
 * results are observed on the main thread and bound to the activity lifecycle.
 */
package com.yy.onepiece.personalcenter

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Layout
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.cynelix.core.order.OrderManager
import com.cynelix.core.order.bean.RebateInfo
import com.cynelix.core.order.bean.RebateRecord
import com.yy.common.mLog.MLog
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.common.ui.widget.recyclerview.divider.HorizontalDividerItemDecoration
import com.yy.common.util.PriceUtils
import com.yy.common.util.SizeUtils
import com.yy.common.util.SpanUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.personalcenter.view.vb.RebateRecordVb

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.activity_rebate_record.*

class RebateRecordActivity : BaseActivity() {

    // The same list instance is handed to the adapter, so the list is changed in place and the
    // adapter is then told which rows moved.
    private lateinit var dataList: MutableList<RebateRecord>
    private lateinit var adapter: MultiTypeAdapter

    // Last page that loaded successfully; the next load-more asks for pageIndex + 1.
    private var pageIndex = 1
    private val pageSize = 20
    // Gates load-more. It starts false, so scrolling triggers nothing until a page response
    // reports hasNext.
    private var hasMore = false

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_rebate_record)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initRecyclerView must run before loadData, because the page callback touches the
        // lateinit dataList and adapter and would throw if they were unset.
        initTitleBar()
        initRecyclerView()
        loadData()
    }

    private fun initTitleBar() {
        titleBar.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.bg_rebate_header
            )
        )
        titleBar.setTitleWithColor(
            getString(R.string.str_rebate_record),
            ContextCompat.getColor(context, R.color.text_rebate_title)
        )
        titleBar.setLeftBtnWithListener(
            R.drawable.ico_white_return_seletor,
            View.OnClickListener { finish() })
        // The right button opens a dialog of three bulleted explanation lines.
        titleBar.setRightBtnWithListener(
            R.drawable.ic_circle_notice,
            View.OnClickListener {
                val red = Color.parseColor("#FFFF7057")
                // Sizes are converted from dp to px so the bullet scales with screen density.
                val ballPadding = SizeUtils.dpToPx(2.5f)
                val ballSize = SizeUtils.dpToPx(5.0f)
                val spanColor = Color.parseColor("#FF666666")
                // Each appendLine is followed by the same font size, gray color and red bullet so
                // the three lines look alike; only the first line also sets normal alignment.
                dialogManager.showOkCloseTitleDialog(
                    "",
                    SpanUtils()
                        .appendLine("预计返佣——根据当月已回款的金额，推算出下月可能会结算的返佣金额。")
                        .setAlign(Layout.Alignment.ALIGN_NORMAL).setFontSize(13, true)
                        .setForegroundColor(spanColor)
                        .setBullet(red, ballPadding, ballSize)
                        .appendLine("已回款——合作期间创建的订单中，在此月交易完成时实际回款的金额（尚未抽佣前）。")
                        .setFontSize(13, true).setForegroundColor(spanColor)
                        .setBullet(red, ballPadding, ballSize)
                        .appendLine("返佣——对应月份收到的返佣金额。")
                        .setFontSize(13, true).setForegroundColor(spanColor)
                        .setBullet(red, ballPadding, ballSize)
                        .create(),
                    "",
                    true, null
                )
            })
    }

    private fun initRecyclerView() {
        adapter = MultiTypeAdapter()
        adapter.register(RebateRecord::class.java, RebateRecordVb())

        dataList = mutableListOf()
        // The adapter reads from dataList directly, so later addAll and clear calls change what it
        // shows.
        adapter.setItems(dataList)

        recyclerView.setAdapter(adapter)
        recyclerView.setLayoutManager(LinearLayoutManager(context))
        recyclerView.addOnScrollListener(object : OnLoadMoreScrollListener(2, 0) {
            override fun onLoadMore() {
                if (hasMore) {
                    // Clearing the flag before the request stops repeated scroll events from
                    // sending duplicate requests while one is in flight. Example: with page 1
                    // loaded and hasNext true, the first trigger asks for page 2 and later
                    // triggers do nothing until that answer arrives.
                    hasMore = false
                    loadRecordPage(pageIndex + 1)
                }
            }

            override fun onLoadPrevious() {}
        })
        recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(context)
                .colorResId(R.color.list_divider)
                .size(1)
                .margin(SizeUtils.dpToPx(15f), 0)
                .build()
        )
    }

    private fun loadData() {
        // The page request and the summary requests run independently, so their responses may
        // arrive in either order.
        loadRecordPage(1)

        // 先显示传入的返佣信息，再请求最新数据
        val dData = intent.getSerializableExtra("extra_rebate_info")
        if (dData is RebateInfo) {
            showRebateInfo(dData)
        }
        // When this answer arrives it overwrites the summary taken from the intent; on error the
        // intent values stay on screen.
        OrderManager.getInstance().queryRebateInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe({
                showRebateInfo(it)
            }, {
                MLog.logError(this, "queryRebateInfo error!", it)
            })
    }

    private fun loadRecordPage(page: Int) {
        OrderManager.getInstance().queryRebateRecordList(page, pageSize)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe({
                // pageIndex changes only on success, so after a failure the next load-more asks
                // for the same page again.
                pageIndex = page
                hasMore = it.hasNext
                // Page 1 replaces the whole list, which makes it a refresh; later pages append.
                if (page == 1) {
                    dataList.clear()
                    dataList.addAll(it.list)
                    adapter.notifyDataSetChanged()
                } else {
                    // The count is captured before appending. Example: 20 rows plus 20 new ones
                    // gives notifyItemRangeInserted(20, 20).
                    val pos = adapter.itemCount
                    dataList.addAll(it.list)
                    adapter.notifyItemRangeInserted(pos, adapter.itemCount - pos)
                }
            }, {
                // A failed later page sets hasMore back to true so scrolling can retry it. A
                // failed first page leaves hasMore false, so no further pages load on this screen.
                hasMore = page > 1
                MLog.logError(this, "loadPage error! ", it)
            })
    }

    // Fills the header from a RebateInfo. It can run twice, once from the intent extra and once
    // from the network result.
    @SuppressLint("")
    private fun showRebateInfo(dData: RebateInfo) {
        tvRebateMonth.text = dData.month.toString() + ""
        tvRebateAmount.text = PriceUtils.formatYuanShared(dData.rebateAmount)
        tvSubmitAmount.text = PriceUtils.formatYuanShared(dData.submitAmount)
    }

    companion object
}
