/*
 * Binds a footprint entry for a live room in a multitype list. The holder caches its four views.
 * Binding loads the cover with center crop and 3dp rounded corners, then fills the name, owner and
 * time. A click reports the visit and opens the room. Missing values show as empty text.
 */
package com.yy.onepiece.personalcenter.viewBinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.personalcenter.bean.FootPrintInfo
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.utils.NavigationUtils

class FootPrintLiveVb : ItemViewBinder<FootPrintInfo, FootPrintLiveVb.FootPrintLiveHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FootPrintLiveHolder {
        val view = inflater.inflate(R.layout.item_foot_print_live, parent, false)
        return FootPrintLiveHolder(view)
    }

    override fun onBindViewHolder(holder: FootPrintLiveHolder, item: FootPrintInfo) {
        val glideRequests = GlideUtils.getGlideRequests(holder.itemView.context)
        glideRequests.load(item.subjectImg)
                .transforms(CenterCrop(), RoundedCornersTransformation(3.toDp(), 0)).into(holder.icon)
        holder.nameView.text = item.subjectName
        val ownerName = item.extend?.ownerName ?: ""
        holder.userView.text = ownerName
        holder.timeView.text = item.time ?: ""
        // A new listener is created on each bind and captures this item, so a recycled holder
        // always opens the room it currently shows.
        holder.itemView.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                // Ids default to empty strings, so a missing one makes toLong() throw
                // NumberFormatException. The catch turns that into a warning log instead of a
                // crash. The report call runs before the conversion, so it is still sent in that
                // case. Example: a null subjectId gives sid "", and the jump is skipped.
                val sid = item.subjectId ?: ""
                val ssid = item.extend?.ssid ?: ""
                val uid = item.extend?.ownerId?: ""

                try {
                    EventStatisticReporter
                            .reportSidState(sid, ssid, "", false)

                    NavigationUtils.openWatchLiveFromSeller(holder.itemView.context, sid.toLong(), ssid.toLong(), uid.toLong(), 16)
                } catch (e: Exception) {
                    LogHelper.logWarn(this@FootPrintLiveVb, "jump live room fail")
                }
            }
        })
    }

    /**
     * Looks up the views once per holder, so rebinding a recycled row needs no findViewById.
     */
    class FootPrintLiveHolder(root: View) : RecyclerView.ViewHolder(root) {
        val icon = root.findViewById<ImageView>(R.id.footPrintIcon)
        val nameView = root.findViewById<TextView>(R.id.footPrintName)
        val timeView = root.findViewById<TextView>(R.id.foot_print_live_time)
        val userView = root.findViewById<TextView>(R.id.foot_print_live_user)
    }

}
