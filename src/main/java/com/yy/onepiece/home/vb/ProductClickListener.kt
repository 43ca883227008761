/*
 * Handles taps on single auction product cards. It runs the product action through
 * HomeActionUtils.executeActionWhenOnSale, then reports the click with its source data. Last, it
 * passes the view to SensorsDataAutoTrackHelper.
 */
package com.yy.onepiece.home.vb

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.yy.onepiece.home.HomeActionUtils
import com.yy.onepiece.home.bean.AuctionProductItemData
import com.yy.onepiece.statistic.StatisticReporter

/**
 * Holds the item bound when the listener was made. The holder is kept only to read its context and
 * position at click time.
 */
internal class ProductClickListener(val item:AuctionProductItemData,private val holder: AuctionProductVb.ViewHolder) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v:View){
        val actionType: Int = item.actionType
        val sid: Long = item.sid
        val ssid: Long = item.ssid
        val actionValue: String? = item.actionValue
        // The boolean argument is true for every saleStatus other than 1. startTime is passed
        // along with it.
        HomeActionUtils.executeActionWhenOnSale(
                actionType,
                sid,
                ssid,
                actionValue,
                holder.itemView.context,
                item,
                item.saleStatus != 1,
                item.startTime
                )
        // The position is read at click time, so a moved card reports its current 1-based rank.
        // After removal, adapterPosition is -1 and the rank becomes 0.
        StatisticReporter.reportItemClickWithSource(
                item,
                holder.adapterPosition + 1,
                item.sid,
                item.ssid,
                0,
                item.productSeq,
                item.actionValue,
                item.actionType)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
