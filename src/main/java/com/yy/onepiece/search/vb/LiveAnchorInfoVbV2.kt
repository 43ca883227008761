/*
 * Binds live-anchor search results. Each row shows an avatar, a highlighted nickname and category,
 * an order count and a live indicator, plus a throttled click. When the anchor is live, a click
 * opens the live room. Otherwise it opens the shop page and shows a toast. The click then reports
 * a statistic and stores the tab's search token in the shared StatisticReporter state. refresh()
 * schedules a delayed exposure event for each attached holder whose valid position holds a
 * LiveAnchorInfoTab.
 */
package com.yy.onepiece.search.vb

import com.jakewharton.rxbinding3.view.clicks
import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.search.model.LiveAnchorInfoTab
import com.cynelix.core.statistic.HiidoStatisticCore
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.search.KeywordHighlighter
import com.yy.onepiece.search.TrackedHolderBinder
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlinx.android.extensions.LayoutContainer

/**
 * keyword is a function called on every bind, so highlighting follows the query current at bind
 * time.
 */
open class LiveAnchorInfoVbV2(val keyword: () -> String) : TrackedHolderBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createItemViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: Any) {
        // Unchecked casts: data that is not a LiveAnchorInfoTab, or a holder of another type,
        // throws ClassCastException.
        val tab = data as LiveAnchorInfoTab
        bindItem(holder as ViewHolder, tab)
    }

    protected fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself.
        return ViewHolder(inflater.inflate(R.layout.item_search_result_live_anchorv2, parent, false))
    }

    @SuppressLint("", "CheckResult")
    protected open fun bindItem(holder: ViewHolder, tab: LiveAnchorInfoTab) {
        holder.containerView.findViewById<CircleImageView>(R.id.ivCover).run {
            GlideUtils.withView(this).load(tab.avatar).placeholder(R.drawable.default_avatar).into(this)
        }

        holder.containerView.findViewById<TextView>(R.id.tvTitle).run {
            // A null nickname becomes empty text before highlighting.
            text = KeywordHighlighter.highlight(tab.nickname ?: "", keyword())
        }
        holder.containerView.findViewById<TextView>(R.id.tvCategory).run {
            // The template turns a null category into the text "null", but the next block hides
            // the view for null or empty categories.
            text = KeywordHighlighter.highlight("${tab.category_name}", keyword())
        }
        holder.containerView.findViewById<TextView>(R.id.tvCategory).run {
            visibility = if (tab.category_name.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        holder.containerView.findViewById<TextView>(R.id.tvSellCount).run {
            text = "${tab.orderCount}"
        }
        holder.containerView.findViewById<TextView>(R.id.tvSellCount).run {
            // Zero or negative counts hide the view even though the text was set.
            visibility = if (tab.orderCount > 0) View.VISIBLE else View.GONE
        }

        if (tab.isLiving) {
            holder.containerView.findViewById<LinearLayout>(R.id.liveStatusLayout).visibility = View.VISIBLE
            // Assumes the ImageView's drawable is an AnimationDrawable. Stopping it in the other
            // branch keeps a recycled holder from a live row from animating.
            val animationDrawable = holder.containerView.findViewById<ImageView>(R.id.ivAudioStream).drawable as AnimationDrawable
            animationDrawable.start()
        } else {
            holder.containerView.findViewById<LinearLayout>(R.id.liveStatusLayout).visibility = View.GONE
            val animationDrawable = holder.containerView.findViewById<ImageView>(R.id.ivAudioStream).drawable as AnimationDrawable
            animationDrawable.stop()
        }

        // throttleFirst passes the first click and drops the rest for 500 ms, so a double tap
        // opens one page.
        holder.itemView.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(Consumer {
            if (tab.isLiving) {
                NavigationUtils.openWatchLiveWithModule(holder.itemView.context, tab.sid, tab.ssid, tab.uid, tab.searchToken)
            } else {
                NavigationUtils.openShopPageSimple(holder.itemView.context, tab.uid)
                ToastUtil.showToast("商家未开播，先看看TA家的宝贝吧！")
            }
            reportExposure(tab)
            StatisticReporter.extraInfo = tab.searchToken
        })
    }

    /**
     * pos is 1-based and counts only LiveAnchorInfoTab items. For example, items [header, tabA,
     * tabB] with tab tabB give pos 2. Source types 1, 2 and 3 are reported as 2, and other values
     * pass unchanged. If no item equals tab, nothing is reported.
     */
    private fun reportExposure(tab: LiveAnchorInfoTab) {
        var pos = 0
        var sourceType = StatisticReporter.sourceType
        for (item in adapter.items) {
            if (item is LiveAnchorInfoTab) {
                pos ++
                if (item == tab) {
                    when (sourceType) {
                        1, 2, 3 -> sourceType = 2
                    }
                    StatisticReporter.reportProductDetail(sourceType.toString(), StatisticReporter.sourceName, pos.toString(), tab.sid.toString(), tab.ssid.toString(), tab.uid.toString(), "", tab.searchToken, "", tab.is_accurate.toString())
                    return
                }
            }
        }
    }

    override fun refresh() {
        // Iterates over a copy of attachedHolders rather than the collection itself.
        val rvHolders: MutableList<*> = ArrayList<Any?>(attachedHolders)
        if (rvHolders.size > 0) {
            for (h in rvHolders) {
                // This pos is the full adapter index, not a tab-only count, and ExposureStatTask
                // adds 1. A tab at index 3 reports key3 as "4".
                val pos = (h as RecyclerView.ViewHolder).adapterPosition
                if (!isPositionValid(h)) {
                    continue
                }
                val data = adapter.items[pos]
                if (data is LiveAnchorInfoTab) {
                    // timer emits once after 500 ms; the task keeps the pos and data captured
                    // here.
                    Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(ExposureStatTask(pos, data))
                }
            }
        }
    }

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

    private class ExposureStatTask(private val position: Int, private val tab: LiveAnchorInfoTab) :
        Consumer<Any> {
        @Throws(Exception::class)
        override fun accept(o: Any) {
            // Observable.timer emits a Long, so the cast holds, though the value is not used.
            sendExposureStatistic(o as Long)
        }

        private fun sendExposureStatistic(l: Long) {
            // Position is 1-based; key14 passes is_accurate without toString, unlike the click
            // report.
            HiidoStatisticCore.getInstance().sendEventStatistic(
                AuthCore.getInstance().userId,
                "0301",
                "0022", mapOf(
                    "key1" to StatisticReporter.sourceType.toString(),
                    "key2" to StatisticReporter.sourceName.toString(),
                    "key3" to (position + 1).toString(),
                    "key4" to tab.sid.toString(),
                    "key5" to tab.ssid.toString(),
                    "key6" to tab.uid.toString(),
                    "key7" to tab.searchToken,
                    "key8" to StatisticReporter.subChannelId.toString(),
                    "key9" to "6",
                    "key14" to tab.is_accurate
                ))
        }
    }
}
