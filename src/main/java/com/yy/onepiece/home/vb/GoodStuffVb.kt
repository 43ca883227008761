package com.yy.onepiece.home.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.home.HomeActionUtils
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.home.bean.GoodStuffInfo

/**
 * One good-stuff card: the live cover, title and anchor, its audience or subscriber count; a tap runs
 * its action.
 */
class GoodStuffVb : ItemViewBinder<GoodStuffInfo, GoodStuffVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
            ViewHolder(inflater.inflate(R.layout.item_home_good_stuff, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: GoodStuffInfo) {
        GlideUtils.withView(holder.ivCover).load(item.cover)
                .placeholder(R.drawable.pic_default_middle)
                .into(holder.ivCover)
        GlideUtils.withView(holder.ivAvatar).load(item.avatar)
                .placeholder(R.drawable.default_avatar)
                .into(holder.ivAvatar)
        holder.tvTitle.text = item.title
        holder.tvNickname.text = item.nickname
        // a live room counts its audience, a coming one its subscribers
        holder.tvCount.text = (if (item.isLiving) item.audienceCount else item.subscribeCount).toString()
        holder.itemView.setOnClickListener {
            HomeActionUtils.executeActionByType(item.actionType, item.sid, item.ssid, item.actionValue ?: "",
                    holder.itemView.context, item)
            StatisticReporter.reportItemClickWithSource(item, holder.adapterPosition, item.sid, item.ssid,
                    item.uid, "", item.actionValue ?: "", item.actionType)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivCover: ImageView = view.findViewById(R.id.ivCover)
        val ivAvatar: ImageView = view.findViewById(R.id.ivAvatar)
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val tvNickname: TextView = view.findViewById(R.id.tvNickname)
        val tvCount: TextView = view.findViewById(R.id.tvCount)
    }
}
