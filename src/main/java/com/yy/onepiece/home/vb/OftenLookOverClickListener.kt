/*
 * On a tap, opens the destination described by the bean's action type and value from the item's
 * context, reports the click with the holder's current adapter position and the bean's sid and
 * ssid, then passes the view to the Sensors click tracker.
 */
package com.yy.onepiece.home.vb

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.yy.onepiece.home.bean.OftenLookOverBean
import com.yy.onepiece.home.executeAction
import com.yy.onepiece.statistic.StatisticReporter

internal class OftenLookOverClickListener(private val holder: OftenLookOverVb.ViewHolder,
                                          private val bean: OftenLookOverBean) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        holder.itemView.context.executeAction(bean.actionType, bean.actionValue, bean)
        StatisticReporter.reportItemClickWithSource(bean, holder.adapterPosition, bean.sid, bean.ssid, 0L, "", bean.actionValue, bean.actionType)
	    SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
