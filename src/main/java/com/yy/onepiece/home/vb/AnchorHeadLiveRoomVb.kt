/*
 * Renders the followed-anchors live-room module, which shows one of three panels chosen by
 * followStatus: a login prompt, a no-live message or a grid of rooms. For status 3, the holder
 * builds a LiveRoomBinder, registers it on its own MultiTypeAdapter and feeds the module's room
 * list to a nested 4-column grid. Each room cell loads a round avatar, shows the nickname and a
 * live badge, and on tap reports the click before running the room's action. Exposure reporting is
 * forwarded from the outer holders to each inner binder, which reports the attached room cells.
 */
package com.yy.onepiece.home.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.home.HomeActionUtils
import com.yy.onepiece.home.bean.AnchorHeadLiveRoomData
import com.yy.onepiece.home.bean.AnchorHeadLiveRoomModuleData
import com.yy.onepiece.home.bean.ModuleData
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.utils.NavigationUtils
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * 关注主播直播间
 * 网格每行 4 个
 */
class AnchorHeadLiveRoomVb : TrackedViewBinder<AnchorHeadLiveRoomModuleData, AnchorHeadLiveRoomVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder = createHolder(inflater, parent)

    override fun onBindViewHolder(holder: ViewHolder, item: AnchorHeadLiveRoomModuleData) = bindModule(holder, item)

    protected open fun createHolder(inflater: LayoutInflater, parent: ViewGroup): AnchorHeadLiveRoomVb.ViewHolder {
        val view = inflater.inflate(R.layout.layout_anchor_head, parent, false)
        return ViewHolder(view)
    }

    protected open fun bindModule(holder: ViewHolder, item: AnchorHeadLiveRoomModuleData) {
        val rcView = holder.itemView.findViewById<RecyclerView>(R.id.rv_item)
        val llUnlogin = holder.itemView.findViewById<LinearLayout>(R.id.ll_unlogin)
        val llNoLiving = holder.itemView.findViewById<LinearLayout>(R.id.ll_no_living)
        // All three panels are hidden first, so a reused holder shows only the panel for the
        // current status. A status outside 0–3 shows none.
        rcView.isGone = true
        llUnlogin.isGone = true
        llNoLiving.isGone = true
        when (item.followStatus) {
            //未登录 状态0
            0 -> {
                llUnlogin.isGone = false
                val tvLogin = holder.itemView.findViewById<View>(R.id.tv_login)
                tvLogin.onClick {
                    holder.itemView.context.let {
                        NavigationUtils.startLoginClearTask(it)
                    }
                }
            }
            //状态1、2 显示无直播
            in 1..2 -> {
                llNoLiving.isGone = false
            }
            //状态3 显示列表
            3 -> {
                rcView.isGone = false
                // Each status-3 bind sets a fresh grid manager with 4 columns. For example, 6
                // rooms fill one row of 4 and a second row of 2.
                rcView.layoutManager = GridLayoutManager(holder.itemView.context, 4)
                // setModuleData must run before the items are assigned, because it registers the
                // binder that renders AnchorHeadLiveRoomData in this adapter.
                holder.setModuleData(item)
                rcView.adapter = holder.adapter
                holder.adapter.items = item.data
                // notifyDataSetChanged is needed because the items list is replaced wholesale.
                holder.adapter.notifyDataSetChanged()
            }
        }
    }

    override fun reportExposure() {
        for (holder in holders) {
            // binder stays null until a status-3 bind, so ?. skips holders that never showed the
            // grid.
            holder.binder?.reportExposure()
        }
    }


    /**
     * 持有内部列表的 adapter
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val adapter: MultiTypeAdapter = MultiTypeAdapter()
        /**
         * Only setModuleData assigns this, and it replaces the binder on every status-3 bind.
         */
        var binder: LiveRoomBinder? = null
            private set

        fun setModuleData(data: AnchorHeadLiveRoomModuleData) {
            binder = LiveRoomBinder(data)
            adapter.register(AnchorHeadLiveRoomData::class.java, binder!!)
        }
    }


    class LiveRoomBinder(moudleData: ModuleData) : TrackedViewBinder<AnchorHeadLiveRoomData, RecyclerView.ViewHolder>() {

        private var moduleData: ModuleData = moudleData

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(inflater.inflate(R.layout.layout_anchor_head_item, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: AnchorHeadLiveRoomData) {
            val ivHead = holder.itemView.findViewById<ImageView>(R.id.iv_head)
            val tvName = holder.itemView.findViewById<TextView>(R.id.tv_name)
            GlideUtils.getGlideRequests(holder.itemView.context).load(item.cover).placeholder(R.drawable.default_avatar).circleCrop().into(ivHead)
            tvName.text = item.nickname
            val ivLiving = holder.itemView.findViewById<ImageView>(R.id.iv_living)
            // A live_status of 0 hides the live badge, and any other value shows it.
            ivLiving.isGone = if (item.live_status == 0) true else false
            holder.itemView.onClick {
                // The click is reported with a 1-based position before the action runs, along with
                // the room's sid, ssid and uid.
                StatisticReporter.reportItemClickWithSource(item, holder.adapterPosition + 1, item.sid, item.ssid, item.uid, "",
                        item.action_value, item.action_type)
                HomeActionUtils.executeActionByType(item.action_type, item.sid, item.ssid, item.action_value, holder.itemView.context, item)
            }
        }

        override fun reportExposure() {
            val holders = holders
            for (holder in holders) {
                val adapterPosition = holder.adapterPosition
                if (!isHolderAttached(holder)) {
                    continue
                }
                // Exposure uses the same 1-based position as clicks, so the cell at adapter
                // position 3 is reported as 4.
                if (adapter.items[adapterPosition] is AnchorHeadLiveRoomData) {
                    val anchorHeadLiveRoomData: AnchorHeadLiveRoomData = adapter.items[adapterPosition] as AnchorHeadLiveRoomData
                    StatisticReporter.reportItemClick(anchorHeadLiveRoomData, adapterPosition + 1, anchorHeadLiveRoomData.sid,
                            anchorHeadLiveRoomData.ssid, anchorHeadLiveRoomData.uid, "")
                }

            }
        }
    }
}
