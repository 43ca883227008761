package com.yy.onepiece.home.vb

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.auth.IAuthCore
import com.cynelix.core.util.DateFormatter
import com.yy.common.util.NumberParser
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.home.HomeActionUtils
import com.yy.onepiece.home.HomeManager
import com.yy.onepiece.home.bean.ActAttentionInfo
import com.yy.onepiece.home.payload.Payload
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * 活动关注
 * 局部刷新: UpdateStatus(更新状态)
 */
class ActAttentionVb : TrackedViewBinder<Any, ActAttentionVb.ViewHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder = createHolder(inflater, parent)

    override fun onBindViewHolder(holder: ViewHolder, item: Any) = bindData(holder, item as ActAttentionInfo)

    override fun onBindViewHolder(holder: ViewHolder, item: Any, payloads: MutableList<Any>) = bindData(holder, item as ActAttentionInfo, payloads)

    protected open fun createHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_act_attention, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("CheckResult")
    protected open fun bindData(holder: ViewHolder, item: ActAttentionInfo) {
        GlideUtils.withView(holder.coverImage).load(item.pic).placeholder(R.drawable.pic_default_big).into(holder.coverImage)
        holder.titleView.text = item.title
        updateStatus(holder, item)

        holder.itemView.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
            HomeActionUtils.executeActionSimple(holder.itemView.context, item.actionType, item.actionValue, item)

            val pair = HomeActionUtils.parseActionPair(item.actionType, item.actionValue)
            StatisticReporter.reportItemClickWithSource(
                item, getPosition(holder) + 1, NumberParser.parseLong(pair.first), NumberParser.parseLong(pair.second),
                0, "", item.actionValue, item.actionType)
        }
    }

    protected open fun bindData(holder: ViewHolder, item: ActAttentionInfo, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, item, payloads)
        } else {
            payloads.forEach {
                if (it == Payload.UpdateStatus) {
                    updateStatus(holder, item)
                }
            }
        }
    }

    @SuppressLint("", "CheckResult")
    private fun updateStatus(holder: ViewHolder, info: ActAttentionInfo) {
        holder.statusView.apply {
            when(info.status) {
                1 -> {
                    text = "${DateFormatter.getDateFormat("").format(info.startTime)}"
                    setBackgroundResource(R.drawable.bg_act_attention_status_1)
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                2 -> {
                    text = ""
                    setBackgroundResource(R.drawable.bg_act_attention_status_2)
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_live_white, 0)
                }
                3 -> {
                    text = ""
                    setBackgroundResource(R.drawable.bg_act_attention_status_3)
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
        }

        holder.followView.apply {
            val isFollowVisible = !info.isFollowModule && info.status == 1
            visibility = if (isFollowVisible) View.VISIBLE else View.GONE
            if (info.attention) {
                text = ""
                setBackgroundResource(R.drawable.bg_btn_act_attention_follow_true)
            } else {
                text = ""
                setBackgroundResource(R.drawable.bg_btn_act_attention_follow_false)
            }
            holder.followView.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(FollowClickConsumer(info, holder))
        }
    }

    private class FollowClickConsumer(private val info: ActAttentionInfo, private val holder: ViewHolder) : Consumer<Unit> {
        override fun accept(t: Unit?) {
            val authCore: IAuthCore = AuthCore.getInstance()
            if (authCore.isLogined) {
                HomeManager.getInstance().updateActAttention(info.code, !info.attention)
            } else {
                NavigationUtils.startLoginClearTask(holder.itemView.context)
            }
            StatisticReporter.reportEvent0301Fourteen(info.moduleData?.id ?: 0, info.moduleData?.tabId ?: 0)

        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val coverImage: ImageView = view.findViewById(R.id.iv_cover)
        val statusView: TextView = view.findViewById(R.id.tvStatus)
        val titleView: TextView = view.findViewById(R.id.tvTitle)
        val followView: TextView = view.findViewById(R.id.tvFollow)
    }

    override fun reportExposure() {
        val holders = holders
        for (holder in holders) {
            val pos = holder.adapterPosition
            if (!isHolderAttached(holder)) {
                continue
            }
            if (adapter.items[pos] is ActAttentionInfo) {
                val info = adapter.items[pos] as ActAttentionInfo

                val pair = HomeActionUtils.parseActionPair(info.actionType, info.actionValue)
                StatisticReporter.reportItemClick(info, 1, NumberParser.parseLong(pair.first), NumberParser.parseLong(pair.second), 0, "")
            }
        }
    }
}
