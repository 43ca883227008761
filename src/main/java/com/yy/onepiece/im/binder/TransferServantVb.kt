/*
 * Binds each TransferServantUserInfo in a multitype RecyclerView list to an inflated transfer_item
 * row that shows avatar, role label, nickname and online status. Tapping the row's transfer button
 * posts a ServantTarget on the default RxBus, so any subscriber to that type gets the chosen
 * user's id and nickname, and a key-type statistic is reported.
 */
package com.yy.onepiece.im.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.user.bean.TransferServantUserInfo
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.rx.RxBus
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.statistic.EventStatisticReporter
import kotlinx.android.extensions.LayoutContainer

class TransferServantVb : ItemViewBinder<TransferServantUserInfo, TransferServantVb.ViewHolder>() {

    /**
     * Event payload posted on RxBus, so subscribers pick it out by this type.
     */
    class ServantTarget(val userId: Long, val nickName: String)

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.transfer_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: TransferServantUserInfo) {
        holder.containerView.findViewById<CircleImageView>(R.id.head).apply {

            // The default avatar shows while the icon loads.
            GlideUtils.withView(this)
                    .load(item.iconUrl)
                    .placeholder(R.drawable.default_avatar)
                    .into(this)
        }
        holder.containerView.findViewById<TextView>(R.id.role).apply {

            // The seller flag picks between two role labels, so every non-seller gets the second
            // one.
            text = if (item.seller) "店家" else "店小二"
        }
        val onlineStatus = if (item.online) "[在线]" else "[离线]"
        holder.containerView.findViewById<TextView>(R.id.tvName).text = item.nickName
        holder.containerView.findViewById<TextView>(R.id.tvOnline).text = onlineStatus
        holder.containerView.findViewById<ShapeTextView>(R.id.btn_transfer).apply {
            // Offline users get a disabled button, and a disabled view does not deliver clicks, so
            // the listener below only fires for online users.
            isEnabled = item.online
        }
        holder.containerView.findViewById<ShapeTextView>(R.id.btn_transfer).apply {
            // The listener is set again on every bind, so a recycled holder posts the current
            // row's user rather than the earlier one's.
            setOnClickListener {
                RxBus.getDefault().onNext(ServantTarget(item.userId, item.nickName))
                EventStatisticReporter.reportKeyType("22")
            }
        }
    }

}
