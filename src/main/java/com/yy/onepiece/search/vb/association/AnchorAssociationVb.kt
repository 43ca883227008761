/*
 * Binds anchor search-suggestion rows: each row loads the avatar and highlights the current
 * keyword in the nickname, then shows either live info (title, viewer count) or shop info (monthly
 * sales, fans, positive-review rate), depending on item.living. A tap opens the live room or the
 * shop page, sets the StatisticReporter fields and reports a click event. Every bind reports a
 * display event. Both events go through sendStatistic, which searches the binder's adapter items
 * to find the row's position.
 */
package com.yy.onepiece.search.vb.association

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.search.model.AnchorAssociation
import com.cynelix.core.statistic.HiidoStatisticCore
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.search.KeywordHighlighter
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.utils.PriceFormatter
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_live_notice.*

class AnchorAssociationVb(private val keyword: () -> String) : ItemViewBinder<AnchorAssociation, AnchorAssociationVb.ViewHolder>() {

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_live_notice, parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, item: AnchorAssociation) {
        // bind data
        GlideUtils.withView(holder.iv_head)
                .load(item.avatar)
                .placeholder(R.drawable.default_avatar)
                .into(holder.iv_head)

        // These four lines toggle two mutually exclusive groups and must run on every bind,
        // because holders are recycled and a row last bound to a living anchor would otherwise
        // keep its live views.
        holder.ll_living.visibility = if (item.living) View.VISIBLE else View.GONE
        holder.tv_live_name.visibility = if (item.living) View.VISIBLE else View.GONE
        holder.iv_shop.visibility = if (item.living) View.GONE else View.VISIBLE
        holder.ll_shop_info.visibility = if (item.living) View.GONE else View.VISIBLE


        holder.tv_nickname.text = KeywordHighlighter.highlight(item.nickname ?: "", keyword.invoke(), ignoreCase = false)
        if (item.living) {
            holder.tv_live_name.text = KeywordHighlighter.highlight(item.liveTitle ?: "", keyword.invoke(), ignoreCase = false)
            holder.tv_live_count.text = "${item.userCount}"
        } else {
            // Only the shop texts are written in this branch; the live text views keep stale text
            // but are hidden by the visibility step above.
            holder.tv_sales_count.text = "月销 ${item.order_count}"
            holder.tv_fans_count.text = "粉丝 ${item.fans_count}"
            // good_percent goes through toLong() before PriceFormatter formats it.
            holder.tv_good_comment.text = "好评 ${PriceFormatter.formatPrice(item.good_percent.toLong())}%"
        }

        holder.itemView.setOnClickListener {
            if (item.living) {
                NavigationUtils.openWatchLiveFromSeller(holder.itemView.context, item.sid, item.ssid, item.uid, 21)
                StatisticReporter.subChannelId = 7
            } else {
                NavigationUtils.openShopPageSimple(holder.itemView.context, item.uid)
                StatisticReporter.subChannelId = 8
            }
            // The click event is sent after navigation starts and after subChannelId is set;
            // extraInfo is only assigned afterwards.
            sendStatistic(item, false)
            StatisticReporter.extraInfo = item.searchToken
        }
        // 展示 统计
        sendStatistic(item, true)
    }

    // Counts only AnchorAssociation entries in adapter.items, so other row types don't shift the
    // index. For example, [keyword, anchor A, keyword, anchor B] gives B position 2. Matching uses
    // ==, so an equal item that appears twice sends one event per match, each with its own
    // position. The scan is linear on every bind and click.
    private fun sendStatistic(association: AnchorAssociation, display: Boolean) {
        // 1-based position counted among AnchorAssociation items only
        var position = 0
        adapter.items.forEach { any: Any? ->
            if (any is AnchorAssociation) {
                position++
                if (any == association) {
                    val hashMap = HashMap<String, String>()
                    hashMap["key1"] = association.searchToken
                    hashMap["key2"] = "1"
                    hashMap["key3"] = association.uid.toString()
                    hashMap["key4"] = position.toString()
                    hashMap["key5"] = keyword.invoke()
                    HiidoStatisticCore.getInstance().sendEventStatistic(AuthCore.getInstance().userId, "0301", if (display) "0028" else "0029", hashMap.toMap())
                }
            }
        }
    }
}
