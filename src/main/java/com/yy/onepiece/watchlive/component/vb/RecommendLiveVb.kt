package com.yy.onepiece.watchlive.component.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.i
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.watchlive.component.bean.RecommendLiveInfo

/**
 * Binds one RecommendLiveInfo card: cover with rounded corners, title and nickname.
 */
class RecommendLiveVb : ItemViewBinder<RecommendLiveInfo, RecommendLiveVb.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view =
                inflater.inflate(com.yy.onepiece.R.layout.item_recommend_live, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RecommendLiveInfo) {
        val view: View = holder.itemView

        GlideUtils.getGlideRequests(view.context)
                .load(item.liveCover)
                .d(R.drawable.ic_onepiece_logo)
                .d(i(), RoundedCornersTransformation(
                        4.toDp(), 0))
                .into(view.findViewById(R.id.ivCover) as ImageView)

        val liveTitle: TextView = view.findViewById(R.id.tvLiveTitle)
        liveTitle.text = item.liveTitle

        val nickName: TextView = view.findViewById(R.id.tvNickName)
        nickName.text = item.nickname

        view.setOnClickListener {
            // A null or non-positive sid skips navigation, but the "62" event is reported on every
            // click. A null ssid or uid is passed as 0.
            if ((item.sid ?: 0) > 0) {
                NavigationUtils.openWatchLiveFromSeller(view.context, item.sid ?: 0, item.ssid ?: 0, item.uid
                        ?: 0, 0)
            }
            StatisticReporter.reportChannelAnchorEvent("62")
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
