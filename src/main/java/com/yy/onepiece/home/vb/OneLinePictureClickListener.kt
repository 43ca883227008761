/*
 * On a tap, opens the destination from the picture's action type and value, then reports the click
 * with a 1-based position (index + 1) and zero sids. It also forwards the view to the Sensors
 * click tracker. The width, height and holder fields are stored, but only the holder is read here.
 */
package com.yy.onepiece.home.vb

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.yy.onepiece.home.bean.OneLinePictureInfo
import com.yy.onepiece.home.executeAction
import com.yy.onepiece.statistic.StatisticReporter

internal class OneLinePictureClickListener(private val width: Int,
                                           private val height: Int,
                                           private val holder: OneLinePictureVb.ModuleVH,
                                           private val info: OneLinePictureInfo,
                                           private val position: Int) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        holder.itemView.context.executeAction(info.actionType, info.actionValue, info)
        StatisticReporter.reportItemClickWithSource(info, position + 1, 0L, 0L, 0L, "", info.actionValue, info.actionType)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
