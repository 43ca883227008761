/*
 * Loads reviewer statistics for the last week or month and converts each record's reviewers count
 * into a line chart item followed by a detail section. A mode change triggers queryReviewers off
 * the main thread, and loadReviewerItems builds the list before delivery on the main thread.
 * fillReviewerEntries is called once per period list. Its calls share one detail list and a
 * two-slot array, from which yesterday's value and its change against the day before are taken.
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
import com.yy.onepiece.datacenter.api.live.ReviewersConfig
import com.yy.onepiece.datacenter.chart.ChartLineItem
import com.yy.onepiece.statistic.EventStatisticReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 回访粉丝数
 *
 */
class ReviewersChartFragment : DataCenterBaseFragment() {
    private var modePicker: ModePickerDelegate? = null

    override fun initPicker(dateContainer: View) {
        modePicker = ModePickerDelegate(dateContainer, this)
    }

    override fun onModeSelected(isMonth: Boolean, isInit: Boolean) {
        super.onModeSelected(isMonth, isInit)
        val lastDateRange: Array<Long>
        lastDateRange = if (isMonth) {
            DataCenterDates.lastMonthRange
        } else {
            DataCenterDates.lastWeekRange
        }
        // Bounds come from element 0 and 1 of the chosen range. The last argument is 2 for month
        // mode and 1 for week mode.
        DataCenterApi.api
            .queryReviewers(
                lastDateRange[0], lastDateRange[1],
                if (isMonth) 2 else 1
            )
            .subscribeOn(Schedulers.io())
            .map<List<Any>> { reviewersConfig: ReviewersConfig ->
                loadReviewerItems(
                    isMonth,
                    reviewersConfig
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle2<List<Any>>())
            .subscribe(Consumer<List<Any>> { items: List<Any> ->
                val subFragView = view
                // Delivery happens only while view is non-null; failures are passed to
                // RxUtils.errorConsumer.
                view?.onDataLoaded(items)
            }, RxUtils.errorConsumer())
        // The statistic with key 3_3_2 is sent only when the mode change is not the initial one.
        if (!isInit) {
            EventStatisticReporter.reportKeyFlag("3_3_2", isMonth)
        }
    }

    private fun loadReviewerItems(
        isMonth: Boolean,
        reviewersConfig: ReviewersConfig?
    ): List<Any> {
        // On a null or unsuccessful response the result is an empty list with no chart or detail
        // entries.
        return if (reviewersConfig == null || !reviewersConfig.success) {
            ArrayList<Any>()
        } else {
            val result = ArrayList<Any>()
            val currentEntries = ArrayList<Entry>()
            val lastEntries = ArrayList<Entry>()
            val detailItems = ArrayList<Any>()
            // Default objects fill both slots so indexing 0 and 1 below always works. If no record
            // matches a day, that slot's default reviewers value is what gets formatted and
            // compared.
            val dDetailData: Array<ReviewersConfig.ReviewerConfigData> =
                Array<ReviewersConfig.ReviewerConfigData>(2) { ReviewersConfig.ReviewerConfigData() }

            val currentData = reviewersConfig.data?.current
            if (currentData != null) {
                val sortedData = currentData.sortedWith(DataCenterDates.dateComparator)
                fillReviewerEntries(sortedData, isMonth, currentEntries, detailItems, dDetailData)
            }
            // This second pass writes into lastEntries but shares detailItems and the slots, so
            // its matching records override the current pass.
            val lastData = reviewersConfig.data?.last
            if (lastData != null) {
                val sortedData = lastData.sortedWith(DataCenterDates.dateComparator)
                fillReviewerEntries(sortedData, isMonth, lastEntries, detailItems, dDetailData)
            }
            // Yesterday's reviewers count is the first argument and the day-before count the
            // second.
            val percentChange = Formats.percentChange(
                dDetailData[1].reviewers.toDouble(),
                dDetailData[0].reviewers.toDouble()
            )
            val lineItem = ChartLineItem(
                currentEntries,
                lastEntries,
                isMonth,
                "回访粉丝数",
                Formats.formatSmallCount(dDetailData[1].reviewers.toDouble()),
                percentChange
            )
            result.add(lineItem)
            val detailSection = DetailSection("回访粉丝数明细", detailItems)
            result.add(detailSection)
            result
        }
    }

    /**
     * For each sorted record, appends a chart point to the given entry list, updates the
     * comparison slots by date, and adds the bare record to the details when its date is not after
     * yesterday.
     */
    private fun fillReviewerEntries(
        sortedData: List<ReviewersConfig.ReviewerConfigData>,
        isMonth: Boolean,
        currentEntries: ArrayList<Entry>,
        detailItems: ArrayList<Any>,
        dDetailData: Array<ReviewersConfig.ReviewerConfigData>
    ) {
        for (item in sortedData) {
            // The x value is monthIndex in month mode and weekIndex otherwise. For example,
            // monthIndex 12 with reviewers 40 gives Entry(12f, 40f, item).
            val x = if (isMonth) item.monthIndex.toFloat() else item.weekIndex.toFloat()
            val entry = Entry(x, item.reviewers.toFloat(), item)
            currentEntries.add(entry)
            if (Formats.isBeforeYesterday(item.dt)) {
                dDetailData[0] = item
            }
            if (Formats.isYesterday(item.dt)) {
                dDetailData[1] = item
            }
            if (Formats.isNotAfterYesterday(item.dt)) {
                // The record is added unwrapped, unlike the five-minute fragment, which wraps its
                // rows.
                detailItems.add(item)
            }
        }
    }
}
