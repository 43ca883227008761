/*
 * Adapts a lambda into a View.OnClickListener for two kinds of home cards: strip auction products
 * and single live entries. Each secondary constructor builds the lambda that runs the card's
 * action through HomeActionUtils.executeActionSimple. It then reports the click with the holder's
 * 1-based position, read when the click happens.
 */
package com.yy.onepiece.home.vb

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.yy.onepiece.home.HomeActionUtils
import com.yy.onepiece.home.bean.AuctionProductItemData
import com.yy.onepiece.home.bean.BaseItemData
import com.yy.onepiece.home.bean.ItemData
import com.yy.onepiece.home.bean.SingleLiveInfo
import com.yy.onepiece.statistic.StatisticReporter

/**
 * The primary constructor is private, so instances come only from the typed constructors below.
 */
internal class ItemClickListener private constructor(private val click: (View) -> Unit) : View.OnClickListener {

    constructor(holder: AuctionSlideProductVb.AuctionSlideProductItemVb.ViewHolder,item:AuctionProductItemData) : this({ v ->
        HomeActionUtils.executeActionSimple(
            holder.itemView.context,
            item.actionType,
            item.actionValue,
            item
        )
        // The click is reported after the action runs. Ranks are 1-based, so the first card in a
        // strip is 1.
        StatisticReporter.reportItemClickWithSource(
            item,
            holder.adapterPosition + 1,
            item.sid,item.ssid,
            0,
            item.productSeq,
            item.actionValue,
            item.actionType
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    })

    /**
     * Live-entry clicks pass 0L and an empty string where the product path passes 0 and
     * productSeq. This lambda makes no SensorsDataAutoTrackHelper call.
     */
    constructor(holder: SingleLiveVb.ViewHolder, info: SingleLiveInfo) : this({ _ ->
        HomeActionUtils.executeActionSimple(holder.itemView.context, info.actionType, info.actionValue, info as BaseItemData)
        StatisticReporter.reportItemClickWithSource(info as ItemData,
                holder.adapterPosition + 1,
                info.sid,
                info.ssid, 0L, "", info.actionValue, info.actionType)
    })

    /**
     * onClick only forwards to the lambda chosen at construction.
     */
    @SensorsDataInstrumented
    override fun onClick(v:View){
        click(v)
    }
}
