package com.yy.onepiece.home.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.home.HomeActionUtils
import com.yy.onepiece.home.bean.SlideLiveRoomData
import com.yy.onepiece.home.bean.SlideLiveRoomModuleData
import com.yy.onepiece.statistic.StatisticReporter

/**
 * A live room module shown as one horizontal strip of room cards; a tap runs the room's action.
 */
class SlideLiveRoomVB : ItemViewBinder<SlideLiveRoomModuleData, SlideLiveRoomVB.SlideLiveRoomVH>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SlideLiveRoomVH {
        val listView = RecyclerView(inflater.context)
        listView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT)
        listView.layoutManager = LinearLayoutManager(inflater.context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = MultiTypeAdapter()
        adapter.register(SlideLiveRoomData::class.java, RoomVb())
        listView.adapter = adapter
        return SlideLiveRoomVH(listView)
    }

    override fun onBindViewHolder(holder: SlideLiveRoomVH, item: SlideLiveRoomModuleData) {
        item.data.forEach { it.setModuleData(item) }
        holder.adapter.items = item.data
        holder.adapter.notifyDataSetChanged()
    }

    class SlideLiveRoomVH(val listView: RecyclerView) : RecyclerView.ViewHolder(listView) {
        val adapter: MultiTypeAdapter
            get() = listView.adapter as MultiTypeAdapter
    }

    class RoomVb : ItemViewBinder<SlideLiveRoomData, RoomVb.ViewHolder>() {

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
                ViewHolder(inflater.inflate(R.layout.item_slide_live_room, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, item: SlideLiveRoomData) {
            GlideUtils.withView(holder.ivCover).load(item.cover)
                    .placeholder(R.drawable.pic_default_middle)
                    .into(holder.ivCover)
            holder.tvTitle.text = item.live_title
            holder.tvNickname.text = item.nickname
            holder.tvLiveCount.text = item.live_count.toString()
            holder.itemView.setOnClickListener {
                HomeActionUtils.executeActionByType(item.action_type, item.sid, item.ssid, item.action_value,
                        holder.itemView.context, item)
                StatisticReporter.reportItemClickWithSource(item, holder.adapterPosition, item.sid, item.ssid,
                        0L, "", item.action_value, item.action_type)
            }
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val ivCover: ImageView = view.findViewById(R.id.ivCover)
            val tvTitle: TextView = view.findViewById(R.id.tvTitle)
            val tvNickname: TextView = view.findViewById(R.id.tvNickname)
            val tvLiveCount: TextView = view.findViewById(R.id.tvLiveCount)
        }
    }
}
