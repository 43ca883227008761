/*
 * Binds invited users into rows. The adapter's last position shows a detail entry, and every other
 * position shows the user's avatar. The last-row check reads the adapter's item count at bind
 * time. Tapping any row opens the invited-user list dialog for the task id and type the binder was
 * built with.
 */
package com.yy.onepiece.marketingtools.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.shopwelfare.bean.InvitedUserInfo
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideApp
import com.yy.onepiece.marketingtools.InvitedUserListDialogFragment
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_invited_user.*

class InvitedUserVb(val taskId: Long, val taskType: Int) : ItemViewBinder<InvitedUserInfo, InvitedUserVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_invited_user, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: InvitedUserInfo) {
        // The last adapter position becomes the detail cell. With 5 items, position 4 shows
        // tvDetail and loads no avatar, while positions 0 to 3 hide tvDetail and load the avatar.
        if (holder.adapterPosition == adapter.itemCount - 1) {
            holder.tvDetail.visibility = View.VISIBLE
        } else {
            holder.tvDetail.visibility = View.GONE
            GlideApp.with(holder.ivAvatar)
                    .load(item.avatar)
                    .placeholder(R.drawable.default_avatar)
                    .into(holder.ivAvatar)
        }
        // Every row, including the detail cell, opens the same dialog, because the listener uses
        // only taskId and taskType.
        holder.itemView.setOnClickListener {
            InvitedUserListDialogFragment.newInstance(taskId, taskType).display(holder.itemView.context)
        }
    }

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

}
