/*
 * Renders the single trailing "show all" row of the subscription list. onCreateViewHolder inflates
 * the row layout, and onBindViewHolder puts a click listener on its message text that forwards to
 * the optional handler's onShowAllClicked. No data is read from the bound SubscribeHelper item.
 */
package com.yy.onepiece.personalcenter.view.subscribe

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import kotlinx.android.extensions.LayoutContainer

internal class ShowAllVb(private val handler: SubscribedLiveNoticeVb.Handler?) :
    ItemViewBinder<SubscribeHelper, ShowAllVb.ViewHolder>() {

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
    return createViewHolder(inflater, parent)
  }

  override fun onBindViewHolder(holder: ViewHolder, item: SubscribeHelper) {
    bindItem(holder, item)
  }

  protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
    val view =
        inflater.inflate(R.layout.item_subscribed_live_notice_show_all, parent, false)
    return ViewHolder(view)
  }

  protected fun bindItem(holder: ViewHolder, item: SubscribeHelper) {
    // The listener is replaced on every bind; with a null handler a tap does nothing.
    holder.itemView.findViewById<TextView>(R.id.tvMessage).setOnClickListener {
      handler?.onShowAllClicked()
    }
  }

  class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
}
