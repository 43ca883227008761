/*
 * Builds the rows of a live-stream data overview screen and pushes them to a SubFragView. On
 * construction it seeds section rows; attachView shows them and starts a load. loadData fires
 * seven independent requests, and each result goes to the matching overloaded bind. Each bind
 * finds or creates a row in the shared items list, sets one of its values, adds it, re-sorts the
 * list and sends the whole list to the view again. Some rows show two metrics from two different
 * requests, so responses fill them in whatever order they arrive.
 */
package com.yy.onepiece.datacenter.overview

import android.content.Intent
import android.view.View
import com.yy.common.rx.RxUtils
import com.yy.common.util.PriceUtils
import com.yy.onepiece.OneFragmentActivity
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.datacenter.DataCenterDates
import com.yy.onepiece.datacenter.DataCenterDetailFragment
import com.yy.onepiece.datacenter.DatePickerDelegate
import com.yy.onepiece.datacenter.Formats
import com.yy.onepiece.datacenter.ILoadData
import com.yy.onepiece.datacenter.IPickerContainer
import com.yy.onepiece.datacenter.SubFragView
import com.yy.onepiece.datacenter.api.AbsConfigWithDataSet
import com.yy.onepiece.datacenter.api.DataCenterApi
import com.yy.onepiece.datacenter.api.live.AnchorDurationConfig
import com.yy.onepiece.datacenter.api.live.AvgViewDurationConfig
import com.yy.onepiece.datacenter.api.live.ClickRateConfig
import com.yy.onepiece.datacenter.api.live.PayPersonsConfig
import com.yy.onepiece.datacenter.api.live.ReviewersConfig
import com.yy.onepiece.datacenter.api.live.ViewBuyerRateConfig
import com.yy.onepiece.datacenter.api.live.ViewersConfig
import com.yy.onepiece.datacenter.live.LiveAudienceBehaviorFragment
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 数据概况
 *
 */
class DataCenterOverviewPresenter : BasePresenter<SubFragView>(), ILoadData, IPickerContainer {

    /**
     * Pushes the seeded rows first so the section layout shows before any network data, then
     * starts a load for the default range.
     */
    override fun attachView(view: SubFragView?) {
        super.attachView(view)
        view?.onDataLoaded(items)
        loadData() // 加载默认数据
    }

    /**
     * The one list every bind mutates and re-sends in full. Row order comes only from
     * items.sort(), so it depends on how OverviewItem compares.
     */
    private val items = arrayListOf<OverviewItem>()

    private var datePicker: DatePickerDelegate? = null

    /**
     * Seeds three section rows and one blank OverviewItem. The third row's listener reads view
     * when clicked, not at construction, so it works once a view is attached and does nothing
     * before then.
     */
    init {
        items.add(OverviewItem("直播概况", 5, 0, null))
        items.add(OverviewItem("客户观看行为", 5, 3, null))
        items.add(OverviewItem("直播场次销售明细", 3, 7, View.OnClickListener {
            if (view != null) {
                NavigationUtils.openLiveAnalysisEntry(view.context)
            }
        }))
        items.add(OverviewItem())
    }

    /**
     * Wraps the given date container in a DatePickerDelegate and keeps it in datePicker.
     */
    override fun initPicker(dateContainer: View) {
        datePicker = DatePickerDelegate(dateContainer)
    }


    /**
     * Each request runs on the io scheduler and delivers on the main thread, so items is only
     * touched there. bindToLifecycle ties each subscription to the presenter's lifecycle. Errors
     * go to RxUtils.errorConsumer, which leaves that metric's row as it was. The seven responses
     * can arrive in any order.
     */
    override fun loadData(startTime: Long, endTime: Long) {
        DataCenterApi.api.queryAnchorDuration(startTime, endTime, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer<AnchorDurationConfig?> { bind(it) }, RxUtils.errorConsumer())
        DataCenterApi.api.queryClickRate(startTime, endTime, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer<ClickRateConfig?> { bind(it) }, RxUtils.errorConsumer())
        DataCenterApi.api.queryViewers(startTime, endTime, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer<ViewersConfig?> { bind(it) }, RxUtils.errorConsumer())
        DataCenterApi.api.queryPayPersons(startTime, endTime, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer<PayPersonsConfig?> { bind(it) }, RxUtils.errorConsumer())
        DataCenterApi.api.queryReviewers(startTime, endTime, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer<ReviewersConfig?> { bind(it) }, RxUtils.errorConsumer())
        DataCenterApi.api.queryAvgViewDuration(startTime, endTime, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer<AvgViewDurationConfig?> { bind(it) }, RxUtils.errorConsumer())

        DataCenterApi.api.queryViewBuyerRate(startTime, endTime, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer<ViewBuyerRateConfig?> { bind(it) }, RxUtils.errorConsumer())
    }

    /**
     * 观看转化率
     */
    private fun bind(config: ViewBuyerRateConfig?) {
        // Drops failed or empty responses without touching items.
        if (config == null || !config.success || config.data == null) {
            return
        }
        // An unchecked cast to the generic ConfigData that carries this metric's record list.
        val configData = config.data as AbsConfigWithDataSet.ConfigData<ViewBuyerRateConfig.ViewBuyerRateConfigData>
        // Shares a row with the AvgViewDurationConfig bind: both pass the same two titles and 5.
        // If the duration response arrives first, it creates the row with leftValue. This call
        // then finds that row and fills rightValue, and the reverse order works the same way.
        val item = DataCenterDates.findOrCreateItem(items, "人均观看时长", "观看转化率", 5, audienceClickListener)
        // the item is added even when no current data is present
        configData.current?.get(0)?.let {
            // Formats the rate with PriceUtils.formatPercent. Unlike the other binds, a null
            // current list still lets the row be added, with rightValue left unset.
            item.rightValue = PriceUtils.formatPercent(it.viewBuyerRate)
        }
        items.add(item)
        items.sort()
        view?.onDataLoaded(items)
    }


    /**
     * 直播成交人数
     */
    private fun bind(config: PayPersonsConfig?) {
        if (config == null || !config.success || config.data == null) {
            return
        }
        val configData = config.data as AbsConfigWithDataSet.ConfigData<PayPersonsConfig.PayPersonsConfigData>
        if (configData.current == null) {
            return
        }
        // Only the first record of current is used. A null first record drops the response.
        val product = configData.current!![0] ?: return
        // The right half of the row whose left half the ViewersConfig bind fills with the
        // five-minute viewer count.
        val item = DataCenterDates.findOrCreateItem(items, "观看>=5分钟人数", "直播成交人数", 6, audienceClickListener)
        item.rightValue = product.payPersons.toString()
        items.add(item)
        items.sort()
        view?.onDataLoaded(items)
    }

    /**
     * 人均观看时长
     */
    private fun bind(config: AvgViewDurationConfig?) {
        if (config == null || !config.success || config.data == null) {
            return
        }
        val configData = config.data as AbsConfigWithDataSet.ConfigData<AvgViewDurationConfig.AvgViewDurationConfigData>
        if (configData.current == null) {
            return
        }
        val product = configData.current!![0] ?: return
        val item = DataCenterDates.findOrCreateItem(items, "人均观看时长", "观看转化率", 5, audienceClickListener)
        // Fills the left half of the row shared with the view-to-buyer rate.
        item.leftValue = Formats.formatDuration(product.avgViewDuration)
        items.add(item)
        items.sort()
        view?.onDataLoaded(items)
    }

    /**
     * 回访粉丝数
     */
    private fun bind(config: ReviewersConfig?) {
        if (config == null || !config.success || config.data == null) {
            return
        }
        val configData = config.data as AbsConfigWithDataSet.ConfigData<ReviewersConfig.ReviewerConfigData>
        if (configData.current == null) {
            return
        }
        val product = configData.current!![0] ?: return
        // The same titles and 4 as the ViewersConfig bind, so both responses end up on one row.
        // This bind supplies the right value.
        val item = DataCenterDates.findOrCreateItem(items, "累计观看人数", "回访粉丝数", 4, View.OnClickListener {
            view?.let {
                val intent = Intent(it.context, OneFragmentActivity::class.java)
                // The target fragment's Class is passed as a Serializable extra under
                // fragment_class_name for OneFragmentActivity.
                intent.putExtra("fragment_class_name", LiveAudienceBehaviorFragment::class.java)
                view?.context?.startActivity(intent)
            }
        })
        item.rightValue = Formats.formatSmallCount(product.reviewers)
        items.add(item)
        items.sort()
        view?.onDataLoaded(items)
    }


    /**
     * 累计观看人数、观看>=5分钟人数
     */
    private fun bind(config: ViewersConfig?) {
        if (config == null || !config.success || config.data == null) {
            return
        }
        // The same guard-and-cast pattern as the other binds. A null current list drops the
        // response.
        val configData = config.data as AbsConfigWithDataSet.ConfigData<ViewersConfig.ViewersConfigData>
        if (configData.current == null) {
            return
        }
        val product = configData.current!![0] ?: return
        val item = DataCenterDates.findOrCreateItem(items, "累计观看人数", "回访粉丝数", 4, View.OnClickListener {
            view?.let {
                val intent = Intent(it.context, OneFragmentActivity::class.java)
                intent.putExtra("fragment_class_name", LiveAudienceBehaviorFragment::class.java)
                view?.context?.startActivity(intent)
            }
        })
        // The left half of the row shared with the ReviewersConfig bind.
        item.leftValue = Formats.formatSmallCount(product.totalViewers)
        items.add(item)
        // The same response also fills the left half of the row shared with the PayPersonsConfig
        // bind, so a single response updates two rows before one sort and push.
        val item2 = DataCenterDates.findOrCreateItem(items, "观看>=5分钟人数", "直播成交人数", 6, audienceClickListener)
        item2.leftValue = Formats.formatSmallCount(product.fiveMinsViewers)
        items.add(item2)
        items.sort()
        view?.onDataLoaded(items)
    }

    /**
     * 封面点击率
     */
    private fun bind(config: ClickRateConfig?) {
        if (config == null || !config.success || config.data == null) {
            return
        }
        val configData = config.data as AbsConfigWithDataSet.ConfigData<ClickRateConfig.ClickRateConfigData>
        if (configData.current == null) {
            return
        }
        val product = configData.current!![0] ?: return
        // Uses the single-title overload of findOrCreateItem with 2, unlike the paired two-title
        // rows. Tapping opens DataCenterDetailFragment with 9 and this title.
        val item = DataCenterDates.findOrCreateItem(items, "封面点击率", 2, View.OnClickListener {
            view?.let {
                DataCenterDetailFragment.start(it.context, 9, "封面点击率")
            }
        })
        item.leftValue = PriceUtils.formatPercent(product.clickRate)
        // position is copied from the response's compareAvg, which the paired rows never set.
        item.position = product.compareAvg
        items.add(item)
        items.sort()
        view?.onDataLoaded(items)
    }

    /**
     * Declared below init but read only inside bind, which runs after construction, so it is set
     * by then. It resolves view at click time and opens OneFragmentActivity hosting
     * LiveAudienceBehaviorFragment.
     */
    private val audienceClickListener = View.OnClickListener {
        view?.let {
            val intent = Intent(it.context, OneFragmentActivity::class.java)
            intent.putExtra("fragment_class_name", LiveAudienceBehaviorFragment::class.java)
            view?.context?.startActivity(intent)
        }
    }

    /**
     * 开播时长
     */
    private fun bind(config: AnchorDurationConfig?) {
        if (config == null || !config.success || config.data == null) {
            return
        }
        val configData = config.data as AbsConfigWithDataSet.ConfigData<AnchorDurationConfig.AnchorDurationConfigData>
        if (configData.current == null) {
            return
        }
        val product = configData.current!![0] ?: return
        // A single-title row with 1. Tapping opens DataCenterDetailFragment with 8 and this title.
        val item = DataCenterDates.findOrCreateItem(items, "开播时长", 1, View.OnClickListener {
            view?.let {
                DataCenterDetailFragment.start(it.context, 8, "开播时长")
            }
        })
        // Formats the duration with Formats.formatDuration, as the average view duration row does,
        // and copies compareAvg into position below.
        item.leftValue = Formats.formatDuration(product.duration)
        item.position = product.compareAvg
        items.add(item)
        items.sort()
        view?.onDataLoaded(items)
    }

    companion object

}
