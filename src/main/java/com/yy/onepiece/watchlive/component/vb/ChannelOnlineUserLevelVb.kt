/*
 * Shows an online channel user's avatar with chair and crown overlays. Both overlays are set
 * visible or gone from rank and level on every bind, so recycled rows never keep another user's
 * badges.
 */
package com.yy.onepiece.watchlive.component.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.channel.yyp.YypChannelUserInfo
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.ImageLoader
import com.yy.onepiece.R

class ChannelOnlineUserLevelVb :
    ItemViewBinder<YypChannelUserInfo, ChannelOnlineUserLevelVb.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
                inflater.inflate(
                        R.layout.item_channel_online_user_level_horizontal,
                        parent,
                        false
                )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: YypChannelUserInfo) {
        ImageLoader.loadLogo(
                holder.avatarView,
                item.logoUrl,
                item.logoIndex
        )

        // Level 1004 always gets the chair, whatever the rank; other levels get it only for ranks
        // 1 to 10. For example, rank 12 at level 1004 shows it, while rank 12 at another level
        // hides it.
        if (item.level != 1004) {
            if (1 <= item.rank && 10 >= item.rank) {
                holder.chairView.visibility = View.VISIBLE
            } else {
                holder.chairView.visibility = View.GONE
            }
        } else {
            holder.chairView.visibility = View.VISIBLE
        }

        // The crown depends on rank alone: ranks 1 to 3 show it, so rank 2 shows both crown and
        // chair, while rank 4 at another level shows only the chair.
        if (1 <= item.rank && 3 >= item.rank) {
            holder.crownView.visibility = View.VISIBLE
        } else {
            holder.crownView.visibility = View.GONE
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView: ImageView = itemView.findViewById(R.id.ivAvatar)
        val chairView: ImageView = itemView.findViewById(R.id.ivChair)
        val crownView: ImageView = itemView.findViewById(R.id.ivCrown)
    }
}
