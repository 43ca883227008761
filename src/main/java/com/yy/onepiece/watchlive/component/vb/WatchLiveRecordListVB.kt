/*
 * Binds a FootPrintInfo record into a row from item_watch_live_record that shows a cover, a name
 * and a time, and makes the row open that live room when tapped. onBindViewHolder fills the views
 * and installs a new RecordClickListener on each bind, so the listener carries the item currently
 * shown. On a tap, the listener parses the ids, navigates, and then reports statistics and click
 * tracking.
 */
package com.yy.onepiece.watchlive.component.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.NumberParser
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideApp
import com.yy.onepiece.personalcenter.bean.FootPrintInfo
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.utils.NavigationUtils

class WatchLiveRecordListVB : ItemViewBinder<FootPrintInfo, WatchLiveRecordListVB.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_watch_live_record, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FootPrintInfo) {
        with(holder.itemView){
            // The cover is center-cropped and then rounded at 4 dp, and a failed load shows the
            // app logo.
            GlideApp.with(holder.itemView.context).load(item.subjectImg).transform(CenterCrop(),
                RoundedCornersTransformation(4.toDp(),0)).error(R.drawable.ic_onepiece_logo).into(this.findViewById<ImageView>(R.id.cover))
            // A null name or time becomes empty text, so a recycled row does not keep old values.
            this.findViewById<TextView>(R.id.name).text = item.subjectName ?: ""
            this.findViewById<TextView>(R.id.time).text = item.time ?: ""
            this.setOnClickListener(RecordClickListener(this, holder, item))
        }
    }

    class ViewHolder(view: View):RecyclerView.ViewHolder(view)

    private class RecordClickListener(val itemView: View, val holder: ViewHolder, val info: FootPrintInfo):View.OnClickListener{
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            val liveId = info.subjectId ?: ""
            val ownerId = info?.extend?.ownerId ?: ""
            try {
                // subjectId is passed as both live id arguments. A null subjectId becomes "", and
                // that, like any non-numeric id, makes toLong throw NumberFormatException, which
                // is caught and logged. ownerId instead falls back to 0 through parseLongOrZero.
                NavigationUtils.openWatchLiveFromSeller(holder.itemView.context,liveId.toLong(),liveId.toLong(),NumberParser.parseLongOrZero(ownerId), 16)

            }catch (e:Exception){
                LogHelper.logWarn(itemView,"jump live room fail")
            }
            // Reporting and click tracking run even when navigation failed, because they come
            // after the try block.
            StatisticReporter.reportChannelAnchorEvent("57")
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

    }
}
