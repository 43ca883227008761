package com.yy.onepiece.home.vb

import android.view.View
import com.yy.onepiece.home.HomeActionUtils
import com.yy.onepiece.home.bean.BaseItemData
import com.yy.onepiece.home.bean.ItemData
import com.yy.onepiece.home.bean.SingleLiveInfo
import com.yy.onepiece.statistic.StatisticReporter

/**
 * The holder is kept instead of a bound position, so the position is read when the click happens.
 */
internal class ItemClickListener(private val holder: SingleLiveVb.ViewHolder, private val info: SingleLiveInfo) : View.OnClickListener {

    override fun onClick(view: View) {
        // adapterPosition is read at click time and is NO_POSITION (-1) once the holder is
        // unbound.
        HomeActionUtils.executeActionSimple(holder.itemView.context, info.actionType, info.actionValue, info as BaseItemData)
        StatisticReporter.reportItemClickWithSource(info as ItemData,
                holder.adapterPosition,
                info.sid,
                info.ssid, 0L, "", info.actionValue, info.actionType)
    }

}
