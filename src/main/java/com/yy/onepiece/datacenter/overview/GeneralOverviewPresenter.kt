/*
 * Builds the data-center overview list by querying six statistics endpoints for one time range and
 * turning each response into labelled two-column rows. loadData starts all requests in parallel on
 * the io scheduler and delivers each result on the main thread. There a bind method fills the row
 * for its metric, adds it to the shared items list, sorts the list by weight and hands the whole
 * list to the view. Responses can arrive in any order, so one load may refresh the view up to six
 * times, each time with rows ordered by weight 0 to 4. Two pairs of bind methods ask for a row
 * with the same labels and weight, each filling one side: fans and deal users at weight 2,
 * broadcast duration and viewers at weight 3.
 */
package com.yy.onepiece.datacenter.overview

import android.view.View
import com.yy.common.notification.NotificationCenter
import com.yy.common.rx.RxUtils
import com.yy.common.util.PriceUtils
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.datacenter.DatePickerDelegate
import com.yy.onepiece.datacenter.ILoadData
import com.yy.onepiece.datacenter.IPickerContainer
import com.yy.onepiece.datacenter.ISelectTabNotify
import com.yy.onepiece.datacenter.DataCenterDates
import com.yy.onepiece.datacenter.SubFragView
import com.yy.onepiece.datacenter.api.DataCenterApi
import com.yy.onepiece.datacenter.api.customer.CustomerDealConfig
import com.yy.onepiece.datacenter.api.customer.FansConfig
import com.yy.onepiece.datacenter.api.live.AnchorDurationConfig
import com.yy.onepiece.datacenter.api.live.ViewersConfig
import com.yy.onepiece.datacenter.api.service.RefundStatConfig
import com.yy.onepiece.datacenter.api.trade.SummaryConfig
import com.yy.onepiece.datacenter.formatDuration
import com.yy.onepiece.datacenter.formatPercent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Presenter生成数据展示列表
 */
class GeneralOverviewPresenter : BasePresenter<SubFragView>(), ILoadData, IPickerContainer {
    /**
     * Set by initPicker, which wraps the given date container view in a DatePickerDelegate; it
     * stays null until that call.
     */
    private var datePicker: DatePickerDelegate? = null

    /**
     * Rows shown by the view. Only the bind methods change this list, and they run on the main
     * thread because every request observes on AndroidSchedulers.mainThread.
     */
    private val items: ArrayList<OverviewItem> = arrayListOf()

    override fun initPicker(dateContainer: View) {
        datePicker = DatePickerDelegate(dateContainer)
    }

    /**
     * Starts the first load as soon as a view is attached.
     */
    override fun attachView(view: SubFragView?) {
        super.attachView(view)
        loadData()
    }

    /**
     * Fills the weight-4 refund row. The left value is the refund quantity of the first current
     * entry, and the right value is its last-month rate through formatPercent. A null config, a
     * success that is not true, or null data leaves both the list and the view untouched.
     */
    private fun bindRefundStat(config: RefundStatConfig?) {
        if (config?.success == true) {
            config.data?.let {
                val item = DataCenterDates.findOrCreateItem(items, "新增退款", "30天退款率", 4, RefundStatClickListener)
                // The row is still added when current is null or empty; its values then stay as
                // obtain returned them.
                val current = it.current?.firstOrNull()
                current?.let { data ->
                    item.leftValue = data.totalRefundQuantity.toString()
                    item.rightValue = formatPercent(data.lastMonthRate)
                }
                items.add(item)
                items.sort()
                view?.onDataLoaded(items)
            }
        }
    }

    /**
     * Fills only the right side, total viewers, of the weight-3 row whose left side
     * bindAnchorDuration fills. Nothing is added when current or its first entry is null.
     */
    private fun bindViewers(config: ViewersConfig?) {
        if (config?.success == true) {
            config.data?.let {
                it.current?.get(0)?.let { d ->
                    val item = DataCenterDates.findOrCreateItem(items, "开播时长", "观看人数", 3, ViewersClickListener)
                    item.rightValue = d.totalViewers.toString()
                    items.add(item)
                    items.sort()
                    view?.onDataLoaded(items)
                }
            }
        }
    }

    private fun bindAnchorDuration(config: AnchorDurationConfig?) {
        if (config?.success == true) {
            config.data?.let {
                val item = DataCenterDates.findOrCreateItem(items, "开播时长", "观看人数", 3, AnchorDurationClickListener)
                // When current is null, dt is null and the duration falls back to 0, so the row is
                // still added with formatDuration(0) as its left value.
                val dt = it.current?.get(0)
                item.leftValue = formatDuration(dt?.duration ?: 0)
                items.add(item)
                items.sort()
                view?.onDataLoaded(items)
            }
        }
    }

    /**
     * Fills the right side, the deal user quantity, of the weight-2 row. bindFans asks for the
     * same labels and weight and supplies the left side.
     */
    private fun bindCustomerDeal(config: CustomerDealConfig?) {
        if (config?.success == true) {
            config.data?.let {
                it.current?.get(0)?.let { d ->
                    val item = DataCenterDates.findOrCreateItem(items, "新增粉丝", "成交用户数", 2, CustomerDealClickListener)
                    item.rightValue = d.quantity.toString()
                    items.add(item)
                    items.sort()
                    view?.onDataLoaded(items)
                }
            }
        }
    }

    /**
     * Fills the left side, the new fans count, of the weight-2 row. Unlike bindAnchorDuration, a
     * null current entry skips the row entirely.
     */
    private fun bindFans(config: FansConfig?) {
        if (config?.success == true) {
            config.data?.let {
                it.current?.get(0)?.let { d ->
                    val item = DataCenterDates.findOrCreateItem(items, "新增粉丝", "成交用户数", 2, FansClickListener)
                    item.leftValue = d.increaseFansNum.toString()
                    items.add(item)
                    items.sort()
                    view?.onDataLoaded(items)
                }
            }
        }
    }

    /**
     * One summary response yields two rows. Weight 0 holds the pay amount and pay quantity, and
     * weight 1 holds the deal amount and withdrawable amount. Amounts go through
     * PriceUtils.formatYuanTrimmed and counts through toString. A single sort after both adds is
     * enough because the view is notified only at the end.
     */
    private fun bindSummary(config: SummaryConfig?) {
        if (config?.success == true) {
            config.data?.let {
                var i = DataCenterDates.findOrCreateItem(items, "支付总额(元)", "订单数", 0, PaySummaryClickListener)
                i.leftValue = PriceUtils.formatYuanTrimmed(it.payAmount)
                i.rightValue = it.payQuantity.toString()
                items.add(i)
                i = DataCenterDates.findOrCreateItem(items, "交易完成总额(元)", "新增可提收入(元)", 1, DealAmountClickListener)
                i.leftValue = PriceUtils.formatYuanTrimmed(it.dealAmount)
                i.rightValue = PriceUtils.formatYuanTrimmed(it.withdrawableAmount)
                items.add(i)
                items.sort()
                view?.onDataLoaded(items)
            }
        }
    }


    /**
     * The six requests run independently. Each success calls its bind method on the main thread.
     * Each failure goes to RxUtils.errorConsumer, so that metric's row is neither added nor
     * updated while the other requests still complete. The as(bindToLifecycle()) step ties every
     * subscription to the lifecycle that BasePresenter supplies.
     */
    override fun loadData(startTime: Long, endTime: Long) {
        // 交易完成总额, 新增可提收入, 订单数
        // 新增粉丝,  成交用户数
        // 观看人数, 开播时长
        // 新增退款,  30天退款率
        DataCenterApi.api.queryTradeSummary(startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer<SummaryConfig> {
                    bindSummary(it)
                }, RxUtils.errorConsumer())

        DataCenterApi.api.queryFans(startTime, endTime, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer<FansConfig> {
                    bindFans(it)
                }, RxUtils.errorConsumer())

        DataCenterApi.api.queryCustomerDeal(startTime, endTime, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer<CustomerDealConfig> {
                    bindCustomerDeal(it)
                }, RxUtils.errorConsumer())

        DataCenterApi.api.queryAnchorDuration(startTime, endTime, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer<AnchorDurationConfig> {
                    bindAnchorDuration(it)
                }, RxUtils.errorConsumer())

        DataCenterApi.api.queryViewers(startTime, endTime, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer<ViewersConfig> {
                    bindViewers(it)
                }, RxUtils.errorConsumer())

        DataCenterApi.api.queryRefundStat(startTime, endTime, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer<RefundStatConfig> {
                    bindRefundStat(it)
                }, RxUtils.errorConsumer())
    }

    /**
     * These listeners are stateless singletons handed to rows, and each only posts a tab index
     * through NotificationCenter's ISelectTabNotify observer. The summary rows post 1, fans and
     * deal users 2, duration and viewers 3, and refunds 4. The index therefore matches the row
     * weight, except that weights 0 and 1 both go to tab 1.
     */
    private object AnchorDurationClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            NotificationCenter.getObserver(ISelectTabNotify::class.java).onTabSelect(3)
        }
    }

    private object CustomerDealClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            NotificationCenter.getObserver(ISelectTabNotify::class.java).onTabSelect(2)
        }
    }

    private object FansClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            NotificationCenter.getObserver(ISelectTabNotify::class.java).onTabSelect(2)
        }
    }

    private object RefundStatClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            NotificationCenter.getObserver(ISelectTabNotify::class.java).onTabSelect(4)
        }
    }

    private object PaySummaryClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            NotificationCenter.getObserver(ISelectTabNotify::class.java).onTabSelect(1)
        }
    }

    private object DealAmountClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            NotificationCenter.getObserver(ISelectTabNotify::class.java).onTabSelect(1)
        }
    }

    private object ViewersClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            NotificationCenter.getObserver(ISelectTabNotify::class.java).onTabSelect(3)
        }
    }
}
