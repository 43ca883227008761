/*
 * Handles a tap on one followed-anchor card: it runs the bean's action, then reports the click
 * using the holder's adapter position at the moment of the tap.
 */
package com.yy.onepiece.home.vb

import android.view.View
import com.yy.onepiece.home.HomeActionUtils
import com.yy.onepiece.home.bean.FollowLiveBean
import com.yy.onepiece.statistic.StatisticReporter

internal class FollowLiveAnchorItemClickListener(private val holder: FollowLiveAnchorVb.ViewHolder, private val bean: FollowLiveBean) : View.OnClickListener {


    override fun onClick(v: View) {
        val context = holder.itemView.context
        // A missing actionType falls back to 0 for both the action and the report that follows.
        HomeActionUtils.executeActionSimple(context, bean.actionType ?: 0, bean.actionValue, bean)
        StatisticReporter.reportItemClickWithSource(bean, holder.adapterPosition, bean.sid, bean.ssid, 0L, "", bean.actionValue, bean.actionType ?: 0)
    }
}
