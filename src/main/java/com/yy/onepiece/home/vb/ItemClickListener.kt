package com.yy.onepiece.home.vb

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.yy.onepiece.home.HomeActionUtils
import com.yy.onepiece.home.bean.AuctionProductItemData
import com.yy.onepiece.statistic.StatisticReporter

/**
 * Click handler for cards in the strip. Unlike ProductClickListener, it passes no sale status or
 * start time to the action.
 */
internal class ItemClickListener(private val holder: AuctionSlideProductVb.AuctionSlideProductItemVb.ViewHolder,private val item:AuctionProductItemData) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v:View){
        HomeActionUtils.executeActionSimple(
            holder.itemView.context,
            item.actionType,
            item.actionValue,
            item
        )
        // The reported position is 1-based within the strip and read at click time.
        StatisticReporter.reportItemClickWithSource(
            item,
            holder.adapterPosition + 1,
            item.sid,item.ssid,
            0,
            item.productSeq,
            item.actionValue,
            item.actionType
        )
        // The analytics SDK's click hook runs last, after the action and the app's report.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
