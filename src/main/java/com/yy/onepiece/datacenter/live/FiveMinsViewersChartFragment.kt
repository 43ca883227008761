/*
 * Loads viewer statistics for the last week or month and turns each record's fiveMinsViewers count
 * into one chart item plus a detail section. onModeSelected picks the range from the mode, runs
 * the query on an io scheduler, builds the list in loadFiveMinsItems before switching to the main
 * thread, and hands it to onDataLoaded. loadFiveMinsItems runs fillFiveMinsEntries on the current
 * list and then the last list. Both passes share one detail list and a two-slot array, which ends
 * up holding the day-before-yesterday and yesterday records used for the headline value and
 * percent change.
 */
package com.yy.onepiece.datacenter.live

import android.view.View
import com.github.mikephil.charting.data.Entry
import com.yy.common.rx.RxUtils
import com.yy.onepiece.datacenter.DataCenterBaseFragment
import com.yy.onepiece.datacenter.DataCenterDates
import com.yy.onepiece.datacenter.DetailSection
import com.yy.onepiece.datacenter.Formats
import com.yy.onepiece.datacenter.ModePickerDelegate
import com.yy.onepiece.datacenter.api.DataCenterApi
import com.yy.onepiece.datacenter.api.live.ViewersConfig
import com.yy.onepiece.datacenter.chart.ChartLineItem
import com.yy.onepiece.statistic.EventStatisticReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 观看>=5分钟人数
 *
 */
class FiveMinsViewersChartFragment : DataCenterBaseFragment() {
    private var modePicker: ModePickerDelegate? = null

    override fun initPicker(dateContainer: View) {
        modePicker = ModePickerDelegate(dateContainer, this)
    }

    override fun onModeSelected(isMonth: Boolean, isInit: Boolean) {
        super.onModeSelected(isMonth, isInit)
        val lastDateRange: Array<Long>
        // Month mode uses lastMonthRange and week mode lastWeekRange. Elements 0 and 1 become the
        // query's first two arguments, and the third argument is 2 for month and 1 for week.
        lastDateRange = if (isMonth) {
            DataCenterDates.lastMonthRange
        } else {
            DataCenterDates.lastWeekRange
        }
        DataCenterApi.api
            .queryViewers(
                lastDateRange[0],
                lastDateRange[1],
                if (isMonth) 2 else 1
            )
            .subscribeOn(Schedulers.io())
            .map(io.reactivex.functions.Function { viewersConfig: ViewersConfig -> loadFiveMinsItems(isMonth, viewersConfig) })
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle2<List<Any>>())
            .subscribe(Consumer<List<Any>> { items: List<Any> ->
                val subFragView = view
                // Items reach onDataLoaded only when view is non-null; errors go to
                // RxUtils.errorConsumer instead.
                view?.onDataLoaded(items)
            }, RxUtils.errorConsumer())
        // Only later mode changes are reported, not the initial selection.
        if (!isInit) {
            EventStatisticReporter.reportKeyFlag("3_3_3", isMonth)
        }
    }

    private fun loadFiveMinsItems(
        isMonth: Boolean,
        viewersConfig: ViewersConfig?
    ): List<Any> {
        // A null response or success == false yields an empty list, so onDataLoaded gets neither a
        // chart item nor a detail section.
        return if (viewersConfig == null || !viewersConfig.success) {
            ArrayList()
        } else {
            val result = ArrayList<Any>()
            val currentEntries = ArrayList<Entry>()
            val lastEntries = ArrayList<Entry>()
            val detailItems = ArrayList<Any>()
            // Slot 0 receives the day-before-yesterday record and slot 1 yesterday's. Both start
            // as default objects, so the reads below always have a value; when no date matches,
            // the headline and percent come from these defaults.
            val dDetailData: Array<ViewersConfig.ViewersConfigData> =
                Array(2) { ViewersConfig.ViewersConfigData() }

            //观看>=5分钟人数
            val currentData = viewersConfig.data?.current
            if (currentData != null) {
                val sortedData = currentData.sortedWith(DataCenterDates.dateComparator)
                fillFiveMinsEntries(
                    sortedData,
                    isMonth,
                    currentEntries,
                    detailItems,
                    dDetailData
                )
            }
            // The last list is walked after the current one into the same detailItems and slots,
            // so a date match here replaces one from the current list.
            val lastData = viewersConfig.data?.last
            if (lastData != null) {
                val sortedData = lastData.sortedWith(DataCenterDates.dateComparator)
                fillFiveMinsEntries(
                    sortedData,
                    isMonth,
                    lastEntries,
                    detailItems,
                    dDetailData
                )
            }
            val percentChange = Formats.percentChange(
                dDetailData[1].fiveMinsViewers.toDouble(),
                dDetailData[0].fiveMinsViewers.toDouble()
            )
            val lineItem = ChartLineItem(
                currentEntries,
                lastEntries,
                isMonth,
                "观看>=5分钟人数",
                Formats.formatSmallCount(dDetailData[1].fiveMinsViewers.toDouble()),
                percentChange
            )
            result.add(lineItem)
            val detailSection = DetailSection("观看>=5分钟人数明细", detailItems)
            result.add(detailSection)
            result
        }
    }

    private fun fillFiveMinsEntries(
        sortedData: List<ViewersConfig.ViewersConfigData>,
        isMonth: Boolean,
        currentEntries: ArrayList<Entry>,
        detailItems: ArrayList<Any>,
        dDetailData: Array<ViewersConfig.ViewersConfigData>
    ) {
        for (item in sortedData) {
            // Month mode uses monthIndex as x and week mode weekIndex. For example, a week record
            // with weekIndex 3 and fiveMinsViewers 120 becomes Entry(3f, 120f, item), with the
            // record attached to the point.
            val x = if (isMonth) item.monthIndex.toFloat() else item.weekIndex.toFloat()
            val entry = Entry(x, item.fiveMinsViewers.toFloat(), item)
            currentEntries.add(entry)
            // The three checks are independent. Within the sorted list, a later record matching
            // the same day overwrites an earlier one in its slot.
            if (Formats.isBeforeYesterday(item.dt)) {
                dDetailData[0] = item
            }
            if (Formats.isYesterday(item.dt)) {
                dDetailData[1] = item
            }
            if (Formats.isNotAfterYesterday(item.dt)) {
                // Rows are wrapped in ViewersDataItem, the type FiveMinsViewersItemVb binds;
                // ViewersChartFragment adds the bare record instead.
                detailItems.add(ViewersDataItem(item))
            }
        }
    }

    class ViewersDataItem(val data: ViewersConfig.ViewersConfigData)
}
