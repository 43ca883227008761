/*
 * Binds an invited user to a detail row. The row shows an avatar loaded by Glide with a default
 * placeholder, the nickname, the formatted invitation time, and an increase-rate view. That view
 * is visible only when the constructor's task type is 1. Rows are inflated from a layout and held
 * in a LayoutContainer holder, so the synthetic view lookups resolve against the row.
 */
package com.yy.onepiece.marketingtools.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.shopwelfare.bean.InvitedUserInfo
import com.cynelix.core.util.DateFormatter
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideApp
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_invited_user_detail.*

class InvitedUserDetailVb(private val taskType: Int) : ItemViewBinder<InvitedUserInfo, InvitedUserDetailVb.ViewHolder>(){
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_invited_user_detail, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: InvitedUserInfo) {
        // The default avatar fills the image view while the picture loads, so a recycled row does
        // not briefly show the previous user's avatar.
        GlideApp.with(holder.ivAvatar)
                .load(item.avatar)
                .placeholder(R.drawable.default_avatar)
                .into(holder.ivAvatar)
        holder.tvName.text = item.nickname
        holder.tvTime.text = DateFormatter.getDateFormat("").format(item.invitedTime)
        // taskType is fixed for the binder, so every row in the list shows or hides the rate view
        // in the same way.
        holder.tvIncreaseRate.visibility = if (taskType == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
}
