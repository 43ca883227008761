/*
 * Binds user search results into rows with an avatar, a nickname and an invite button. Pressing
 * the button sends the chosen uid to IAssistantNotify observers through NotificationCenter and
 * then closes the host screen, so the search page works as a one-shot picker.
 */
package com.yy.onepiece.personalcenter.storemem.vb

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cynelix.core.assistant.IAssistantNotify
import com.cynelix.core.assistant.bean.SearchUser
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.notification.NotificationCenter
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils

class StoreMemSearchVb : ItemViewBinder<SearchUser, StoreMemSearchVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_store_member_search, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SearchUser) {
        holder.bindItem(item)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindItem(item: SearchUser) {
            // The image is circle-cropped before it reaches the CircleImageView, and
            // default_avatar shows while it loads.
            GlideUtils.getGlideRequests(itemView.context).load(item.avatar).placeholder(R.drawable.default_avatar).circleCrop()
                .into(itemView.findViewById<CircleImageView>(R.id.iv_avatar))
            // A null nickname shows as an empty string.
            itemView.findViewById<TextView>(R.id.tv_nickname).text = item.nickname ?: ""
            itemView.findViewById<TextView>(R.id.tv_send_invite).setOnClickListener {
                // Observers are notified before finish. Because the cast is safe, nothing is
                // closed when the context is not an Activity.
                NotificationCenter.getObserver(IAssistantNotify::class.java).onStoreMemUid(item.uid)
                (itemView.context as? Activity)?.finish()
            }
        }
    }

}
