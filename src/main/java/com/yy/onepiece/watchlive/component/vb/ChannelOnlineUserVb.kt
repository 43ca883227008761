/*
 * Binds an online channel user into a horizontal row that shows only the avatar, with no rank or
 * level overlays.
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

class ChannelOnlineUserVb : ItemViewBinder<YypChannelUserInfo, ChannelOnlineUserVb.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
                inflater.inflate(
                        R.layout.item_channel_online_user_horizontal,
                        parent,
                        false
                )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: YypChannelUserInfo) {
        // The avatar depends only on logoUrl and logoIndex passed to ImageLoader.loadLogo; nothing
        // else on the item is read.
        ImageLoader.loadLogo(
                holder.avatarView,
                item.logoUrl,
                item.logoIndex
        )
    }

    /**
     * One ImageView lookup per holder, which every rebind reuses.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView: ImageView = itemView.findViewById(R.id.ivAvatar)
    }
}
