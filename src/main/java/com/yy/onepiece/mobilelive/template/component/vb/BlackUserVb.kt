/*
 * Binds a ChannelBlackUserInfo into a blacklisted-user row that shows avatar and nickname. The
 * row's action view removes that user from the channel blacklist through
 * ChannelBlackUserListManager and logs an analytics event. The row keeps no state of its own; any
 * change to the list comes from the manager.
 */
package com.yy.onepiece.mobilelive.template.component.vb

import com.jakewharton.rxbinding3.view.clicks
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.channel.bean.ChannelBlackUserInfo
import com.cynelix.core.channel.control.ChannelBlackUserListManager
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.AppUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.umeng.analytics.UmengAnalytics
import java.util.concurrent.TimeUnit

class BlackUserVb : ItemViewBinder<ChannelBlackUserInfo, BlackUserVb.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BlackUserVb.ViewHolder {
        val view = inflater.inflate(R.layout.item_disable_text, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: ViewHolder, item: ChannelBlackUserInfo) {
        GlideUtils.withView(holder.avatarView)
                .load(item.avatar)
                .into(holder.avatarView)
        holder.contentView.text = item.nickname
        // throttleFirst lets the first click through and drops further clicks within 500 ms, so a
        // double tap sends one removal request.
        holder.actionView.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Removal is keyed by uid only; the row itself is not updated here.
                    ChannelBlackUserListManager.instance.delUserFromBlackList(item.uid)
                    UmengAnalytics.onEvent(AppUtils.getAppContext(), "")
                }
    }

    /**
     * Uses the same item_disable_text layout as DisableTextVb, so both holders read the same view
     * ids.
     */
    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val avatarView : ImageView = view.findViewById(R.id.ivAvatar)
        val contentView : TextView = view.findViewById(R.id.tvContent)
        val actionView : TextView = view.findViewById(R.id.tvEnableText)
    }
}
