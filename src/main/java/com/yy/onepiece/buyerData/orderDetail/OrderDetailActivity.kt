/*
 * Shows a paged list of orders for one day, week, month, time range or buyer. onCreate reads the
 * mode, times and other extras from the intent and builds a header text from them. The presenter
 * pulls those values back through the getters and pushes results through addData, showOrderCount
 * and showError. Scrolling near the end asks the presenter for another page. A loading state stays
 * up until the first result or failure arrives.
 */
package com.yy.onepiece.buyerData.orderDetail

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.common.util.TimeFormatter
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpActivity
import com.yy.onepiece.buyerData.bean.OrderDetailInfo
import com.yy.onepiece.ui.widget.ListViewDecoration
import kotlinx.android.synthetic.main.activity_order_detail.*

class OrderDetailActivity : BaseMvpActivity<IOrderDetail, OrderDetailPresenter>(), IOrderDetail {

    companion object {
        /**
         * These are the intent extra names and the mode codes 1 to 5. rangeType and buyerType are
         * readable from outside so that the presenter can compare getType() against buyerType.
         */
        var typeKey = "type"
            private set
        private var dayType = 1
        private var weekType = 2
        private var monthType = 3
        var rangeType: Int = 4
            get() {
                return field
            }
            private set

        var buyerType: Int = 5
            get() {
                return field
            }
            private set
        private var isTransactionSuccessKey = "isTransactionSuccess"
        var startTimeKey = "day"
            private set
        var endTimeKey = "endTime"
            private set
        private var buyerIdKey = "buyerId"
        private var buyerNickNameKey = "buyerNickName"
        private var weekKey = "week"
    }

    private var adapter: OrderDetailAdapter? = null
    private var startTime = 0L
    private var endTime = System.currentTimeMillis()
    private var type = 0
    private var buyerId = 0L
    // This stays true unless the mode is day, week or month. In range mode the presenter therefore
    // sends orderStatusType 0.
    private var isOrderFinish: Boolean = true
    private var titleText: String = ""

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_order_detail)
    }

    override fun createPresenter(): OrderDetailPresenter {
        return OrderDetailPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extras are read before super.onCreate. The presenter's attachView starts a request
        // at once and reads these fields through the getters, so they must be set before the view
        // is attached.
        type = intent.getIntExtra(typeKey, 0)
        startTime = intent.getLongExtra(startTimeKey, 0L)
        endTime = intent.getLongExtra(endTimeKey, System.currentTimeMillis())
        // An unknown mode, including the default 0, matches no branch. The header text then stays
        // empty, and the other fields keep their defaults.
        when (type) {
            dayType -> {
                isOrderFinish = intent.getBooleanExtra(isTransactionSuccessKey, true)
                titleText = TimeFormatter.formatTime(startTime, "year年mon月day日")
            }
            weekType -> {
                isOrderFinish = intent.getBooleanExtra(isTransactionSuccessKey, true)
                // The week extra is split by position. A six-character value gives four year
                // digits (characters 0 to 3) and two week digits (characters 4 and 5), each
                // followed by its suffix.
                titleText = intent.getStringExtra(weekKey).substring(0, 4) + "年" + intent.getStringExtra(weekKey).substring(4, 6) + "周"
            }
            monthType -> {
                isOrderFinish = intent.getBooleanExtra(isTransactionSuccessKey, true)
                titleText = TimeFormatter.formatTime(startTime, "year年mon月")
            }
            buyerType -> {
                buyerId = intent.getLongExtra(buyerIdKey, 0L)
                // The nickname is followed by four spaces, then either the "all" text when no
                // start time was passed (0) or the start month.
                titleText = intent.getStringExtra(buyerNickNameKey) + "    " + if (startTime == 0L) "全部" else TimeFormatter.formatTime(startTime, "year年mon月")
            }
            rangeType -> {
                // When both ends fall on the same day, the end shows only hour and minute.
                // Otherwise both ends show the full date and time. With no start time, the header
                // reads "all".
                titleText = if (startTime != 0L) {
                    if (TimeFormatter.isSameDay(startTime, endTime)) {
                        TimeFormatter.formatTime(startTime, "year.mon.day hour:min - ") + TimeFormatter.formatTime(endTime, "hour:min")
                    } else {
                        TimeFormatter.formatTime(startTime, "year.mon.day hour:min - ") + TimeFormatter.formatTime(endTime, "year.mon.day hour:min")
                    }
                } else {
                    "全部"
                }
            }
        }
        super.onCreate(savedInstanceState)
        titleBar.setTitle(getString(R.string.str_order_detail))
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, View.OnClickListener {
            finish()
        })
        adapter = OrderDetailAdapter(context!!)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        val itemDecoration = ListViewDecoration()
        itemDecoration.setLeftInset(0)
        itemDecoration.setDividerHeight(5)
        recyclerView.addItemDecoration(itemDecoration)
        tvData.text = titleText
        // onLoadMore only forwards to the presenter. The presenter decides through hasMore whether
        // another request is actually sent.
        recyclerView.addOnScrollListener(object : OnLoadMoreScrollListener() {
            override fun onLoadPrevious() {
            }

            override fun onLoadMore() {
                presenter.loadNextPage()
            }
        })
        // This loading state is replaced by addData (content or a text message) or by showError.
        stateLayout.showLoading()
    }

    override fun getEndTime(): Long {
        return endTime
    }

    override fun getStartTime(): Long {
        return startTime
    }

    override fun getType(): Int {
        return type
    }

    override fun getBuyerId(): Long {
        return buyerId
    }

    override fun getIsOrderFinish(): Boolean {
        return isOrderFinish
    }

    // Each non-empty page is appended to the adapter's existing rows. An empty page shows a text
    // state instead of content.
    override fun addData(data: List<OrderDetailInfo>) {
        if (data.isNotEmpty()) {
            adapter?.addItems(data)
            stateLayout.showContent()
        } else {
            stateLayout.showErrorText("无订单")
        }
    }

    override fun showOrderCount(count: Long) {
        // For example, a total of 45 is shown as "45" followed by the orders unit suffix.
        tvOrderCount.text = "${count}单"
    }

    override fun showError() {
        stateLayout.showEmpty()
    }
}
