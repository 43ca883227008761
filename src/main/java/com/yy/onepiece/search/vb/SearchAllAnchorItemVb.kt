package com.yy.onepiece.search.vb

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.search.model.AnchorVo
import com.cynelix.core.statistic.HiidoStatisticCore
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.search.TrackedHolderBinder
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import kotlinx.android.extensions.LayoutContainer
import java.util.concurrent.TimeUnit

class SearchAllAnchorItemVb : TrackedHolderBinder<AnchorVo, SearchAllAnchorItemVb.ViewHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return inflateHolder(inflater, parent)
    }

    override fun bindViewHolder(holder: ViewHolder, item: AnchorVo) {
        bindItem(holder, item)
    }

    protected fun inflateHolder(inflater: LayoutInflater, parent: ViewGroup):ViewHolder {
        val view = inflater.inflate(R.layout.item_search_all_anchor, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("","CheckResult")
    protected fun bindItem(holder: ViewHolder, item: AnchorVo) {
        GlideUtils.withView(holder.containerView.findViewById<CircleImageView>(R.id.ivAvatar)).load(item.avatar)
                .placeholder(R.drawable.default_avatar)
                .into(holder.containerView.findViewById<CircleImageView>(R.id.ivAvatar))
        holder.containerView.findViewById<TextView>(R.id.tvName).setText(item.nickname)
        holder.containerView.findViewById<TextView>(R.id.tvOrderCount).setText("" + item.orderCount)
        holder.containerView.findViewById<ImageView>(R.id.ivLiving).visibility = if(item.isLiving) View.VISIBLE else View.GONE


        holder.itemView.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(Consumer {
                    if (item.isLiving) {
                        NavigationUtils.openWatchLiveFromSeller(holder.itemView.getContext(),
                                item.sid, item.ssid, item.uid, 4)
                    } else {
                        NavigationUtils.openShopPageSimple(holder.itemView.getContext(), item.uid)
                        ToastUtil.show("商家未开播，先看看TA家的宝贝吧！")
                    }
                    reportClickPosition(item)
                })
    }

    private fun reportClickPosition(anchor: AnchorVo) {
        val adapter = adapter
        var counter = 0
        var pos = 0
        for (o in adapter.items) {
            if (o is AnchorVo) {
                counter++
                if (o == anchor) {
                    pos = counter
                    var sourceType = StatisticReporter.sourceType
                    when (sourceType) {
                        1, 2, 3 ->
                            sourceType = 2
                    }
                    StatisticReporter.reportSearchClick(sourceType.toString(), StatisticReporter.sourceName, pos.toString(), anchor.sid.toString(), anchor.ssid.toString(), anchor.uid.toString(), "","","","")
                    return
                }
            }
        }
    }

    // Sends a delayed exposure event for every visible anchor item.
    override fun refresh() {
        val copyList = java.util.ArrayList<SearchAllAnchorItemVb.ViewHolder>()
        copyList.addAll(attachedHolders)
        if (copyList.size > 0) {
            for (holder in copyList) {
                val position = holder.adapterPosition
                if (isPositionValid(holder)) {
                    if (adapter.items[position] is AnchorVo) {
                        val anchor = adapter.items[position] as AnchorVo
                        Observable.timer(500L, TimeUnit.MILLISECONDS)
                                .e(AnchorClickStatConsumer(position, anchor))
                    }
                }
            }
        }
    }


    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

    class AnchorClickStatConsumer(private val position: Int, private val item: AnchorVo) : Consumer<Any> {

        override fun accept(t: Any) {
            reportClick(t as Long)
        }

        fun reportClick(ts: Long) {
            HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0301", "0022",
                    mapOf(
                            "key1" to 2.toString(),
                            "key2" to StatisticReporter.sourceName.toString(),
                            "key3" to (position + 1).toString(),
                            "key4" to item.sid.toString(),
                            "key5" to item.ssid.toString(),
                            "key6" to item.uid.toString(),
                            "key8" to StatisticReporter.subChannelId.toString(),
                            "key9" to "1"))
        }

    }

}
