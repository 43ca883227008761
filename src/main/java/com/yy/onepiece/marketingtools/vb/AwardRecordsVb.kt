/*
 * Shows one award record in an item_award_records row, with the same create and bind handoff as
 * the lucky-draw binder. Whether orderSeq is present sets the row's state: without it the time
 * line shows a not-yet-claimed notice and the arrow is hidden. With it the claim time is shown and
 * the arrow opens a web page for that order. A tap on the avatar or the name opens a user info
 * card for the buyer.
 */
package com.yy.onepiece.marketingtools.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.shopwelfare.bean.AwardRecordInfo
import com.cynelix.core.util.DateFormatter
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.findSupportFragmentManager
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.watchlive.component.popup.UserInfoCardPopupComponent
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_award_records.*

/**
 * 中奖记录
 */
class AwardRecordsVb : ItemViewBinder<AwardRecordInfo, AwardRecordsVb.ViewHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): ViewHolder {
        return createViewHolder(inflater, group)
    }

    override fun onBindViewHolder(holder: ViewHolder, itemData: AwardRecordInfo) {
        bindViewHolder(holder, itemData)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_award_records, parent, false)
        return ViewHolder(view)
    }

    protected fun bindViewHolder(holder: ViewHolder, itemData: AwardRecordInfo) {
        GlideUtils.withView(holder.ivAvatar).load(itemData.headPortrait).placeholder(R.drawable.default_avatar).into(holder.ivAvatar)
        holder.tvName.text = itemData.nickname;
        // Null and empty orderSeq count as the same; because the arrow is hidden here, its click
        // handler below only fires for a record with a non-empty orderSeq.
        if (itemData.orderSeq.isNullOrEmpty()) {
            holder.tvTime.visibility = View.VISIBLE
            holder.tvTime.text = "用户尚未领奖"
            holder.ivArrow.visibility = View.GONE
        } else {
            holder.tvTime.visibility = View.VISIBLE
            // recievedTime is passed to format without scaling.
            holder.tvTime.text = DateFormatter.getDateFormat("yyyy/MM/dd HH:mm:ss")
                    .format(itemData.recievedTime)
            holder.ivArrow.visibility = View.VISIBLE
        }

        // The avatar and the name share this one listener; the !! throws if the view's context
        // gives no support FragmentManager.
        val listener = View.OnClickListener { view ->
            UserInfoCardPopupComponent.newInstance(itemData.buyerId).show(view.context.findSupportFragmentManager()!!, "")
        }
        holder.ivAvatar.setOnClickListener(listener)
        holder.tvName.setOnClickListener(listener)
        holder.ivArrow.setOnClickListener {
            NavigationUtils.openWebPageEncodedK(holder.itemView.context,itemData.orderSeq)
        }

    }

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
            LayoutContainer
}
