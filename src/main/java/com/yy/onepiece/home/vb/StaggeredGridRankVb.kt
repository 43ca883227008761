/*
 * Fills a ranking card in the home staggered grid with up to three RankItem entries, placed in the
 * fixed slots first, second and third from rankList indices 0 to 2. Each filled slot gets an
 * avatar, a live animation when the entry is live, nickname, group name, a "TOP" rank label and a
 * click listener that runs the entry's action, reports the click and passes the view to the
 * SensorsData auto-track helper. Binding stops at the first index the list lacks, hiding that slot
 * and the ones after it; entries past the third are ignored.
 */
package com.yy.onepiece.home.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.home.HomeActionUtils
import com.yy.onepiece.home.bean.RankItem
import com.yy.onepiece.home.bean.StaggeredGridRank
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.watchlive.component.util.SvgaUtils
import kotlinx.android.synthetic.main.item_home_staggered_grid_rank.*

class StaggeredGridRankVb : StaggeredGridBaseVb<StaggeredGridRank, StaggeredGridRankVb.ViewHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
                inflater.inflate(R.layout.item_home_staggered_grid_rank, parent, false))
    }

    override fun bindItem(holder: ViewHolder, item: StaggeredGridRank) {
        super.bindItem(holder, item)

        val list = item.rankList
        val size = list.size
        // An empty list hides all three slots; each early return hides every slot it will not
        // fill, so a recycled holder never shows entries from an earlier item.
        if (size < 1) {
            holder.first.visibility = View.GONE
            holder.second.visibility = View.GONE
            holder.third.visibility = View.GONE
            return
        }

        holder.first.visibility = View.VISIBLE
        val first = list[0]
        GlideUtils.withView(holder.first_avatar)
                .load(first.avatar)
                .placeholder(R.drawable.default_avatar)
                .into(holder.first_avatar)

        // The live view is hidden for entries that are not live, so a recycled slot does not keep
        // a previous entry's animation visible.
        if (first.live) {
            holder.first_live.visibility = View.VISIBLE
            SvgaUtils.loadAssets(holder.first_live, "ic_red_living.svga")
        } else {
            holder.first_live.visibility = View.GONE
        }
        holder.first_nickname.text = first.nickName
        holder.first_group.text = first.rankGroupName
        holder.first_group_top.text = "TOP${first.rank}"
        // The listener captures this bind's first entry and replaces any earlier listener on the
        // slot, so a recycled card acts on its current data.
        holder.first.setOnClickListener { v ->
            HomeActionUtils.executeActionByType(
                    first.actionType,
                    first.sid,
                    first.ssid,
                    first.actionValue,
                    holder.itemView.context,
                    null)
            reportRankItem(item, first)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // Example: a two-entry list fills first and second, then returns at the size < 3 check
        // with third hidden.
        if (size < 2) {
            holder.second.visibility = View.GONE
            holder.third.visibility = View.GONE
            return
        }
        holder.second.visibility = View.VISIBLE
        val second = list[1]
        GlideUtils.withView(holder.second_avatar)
                .load(second.avatar)
                .placeholder(R.drawable.default_avatar)
                .into(holder.second_avatar)

        if (second.live) {
            holder.second_live.visibility = View.VISIBLE
            SvgaUtils.loadAssets(holder.second_live, "ic_red_living.svga")
        } else {
            holder.second_live.visibility = View.GONE
        }
        holder.second_nickname.text = second.nickName
        holder.second_group.text = second.rankGroupName
        holder.second_group_top.text = "TOP${second.rank}"
        holder.second.setOnClickListener { v ->
            HomeActionUtils.executeActionByType(
                    second.actionType,
                    second.sid,
                    second.ssid,
                    second.actionValue, holder.itemView.context, null)
            reportRankItem(item, second)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // Reached only with two or more entries; exactly two hides the third slot.
        if (size < 3) {
            holder.third.visibility = View.GONE
            return
        }

        holder.third.visibility = View.VISIBLE
        val third = list[2]
        GlideUtils.withView(holder.third_avatar)
                .load(third.avatar)
                .placeholder(R.drawable.default_avatar)
                .into(holder.third_avatar)
        if (third.live) {
            holder.third_live.visibility = View.VISIBLE
            SvgaUtils.loadAssets(holder.third_live, "ic_red_living.svga")
        } else {
            holder.third_live.visibility = View.GONE
        }
        holder.third_nickname.text = third.nickName
        holder.third_group.text = third.rankGroupName
        holder.third_group_top.text = "TOP${third.rank}"
        holder.third.setOnClickListener { v ->
            HomeActionUtils.executeActionByType(
                    third.actionType,
                    third.sid,
                    third.ssid,
                    third.actionValue, holder.itemView.context, null)
            reportRankItem(item, third)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    // Reports the card's position made one-based together with the card's own actionValue and
    // actionType, while sid, ssid and uid come from the clicked entry; the sku is sent as an empty
    // string.
    private fun reportRankItem(rank: StaggeredGridRank, rankItem: RankItem) {
        StatisticReporter.reportItemClickWithSource(
                rank,
                rank.pos + 1,
                rankItem.sid,
                rankItem.ssid,
                rankItem.uid,
                "",
                rank.actionValue,
                rank.actionType
        )
    }

    class ViewHolder(view: View) : StaggeredGridBaseVb.ViewHolder(view)
}
